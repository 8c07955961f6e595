package com.weldabex.android.services;

// SKELETON: compile-only placeholder for issue 8.
import android.content.Context;

import org.json.JSONException;

import java.io.File;
import java.io.IOException;

public class Exporter {
    public static void export(Context context, File folder, ProgressListener listener) throws JSONException, IOException {
    }

    public static void importFile(Context context, File file, ProgressListener listener) throws IOException {
    }

    public interface ProgressListener {
        void onProgress(float progress);

        void onComplete(boolean success, File exportedFile);
    }
}
