package com.weldabex.android.ui.viewnote;

// SKELETON: start() is final; the rest is a compile-only placeholder for issue 6.
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

public class PhotoViewerActivity extends AppCompatActivity {
    public static final String EXTRA_FILE_PATH = "filePath";

    public static void start(Context context, String filePath) {
        Intent starter = new Intent(context, PhotoViewerActivity.class);
        starter.putExtra(EXTRA_FILE_PATH, filePath);
        context.startActivity(starter);
    }
}
