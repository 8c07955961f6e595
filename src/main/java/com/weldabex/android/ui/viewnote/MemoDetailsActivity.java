package com.weldabex.android.ui.viewnote;

// SKELETON: start() is final; the rest is a compile-only placeholder for issue 6.
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

public class MemoDetailsActivity extends AppCompatActivity {
    public static final String EXTRA_NOTE_ID = "noteId";

    public static void start(Context context, int noteId) {
        Intent starter = new Intent(context, MemoDetailsActivity.class);
        starter.putExtra(EXTRA_NOTE_ID, noteId);
        context.startActivity(starter);
    }
}
