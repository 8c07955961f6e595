package com.weldabex.android.ui.viewnote;

// SKELETON: compile-only placeholder for issue 6.
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

public class PhotoViewerActivity extends AppCompatActivity {
    public static void start(Context context, String filePath) {
    }
}
