package com.weldabex.android.ui.export;

// SKELETON: compile-only placeholder for issue 8.
import android.support.v4.app.DialogFragment;

import java.io.File;

public class ExportFragment extends DialogFragment {
    public static ExportFragment newInstance(File folder) {
        return new ExportFragment();
    }

    public interface Listener {
        void onExportComplete(boolean success, File exportedFile);
    }
}
