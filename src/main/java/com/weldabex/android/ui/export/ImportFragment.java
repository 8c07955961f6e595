package com.weldabex.android.ui.export;

// SKELETON: compile-only placeholder for issue 8.
import android.support.v4.app.DialogFragment;

import java.io.File;

public class ImportFragment extends DialogFragment {
    public static ImportFragment newInstance(File file, String param2) {
        return new ImportFragment();
    }

    public interface Listener {
        void onImportFinished(boolean success);
    }
}
