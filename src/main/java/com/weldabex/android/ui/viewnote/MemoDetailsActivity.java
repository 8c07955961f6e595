package com.weldabex.android.ui.viewnote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows one note full screen. The view-note sheet is added into the content view, where it acts
 * as a plain fragment; its toolbar navigation and its delete finish this activity.
 */
public class MemoDetailsActivity extends AppCompatActivity {
    /**
     * Intent extra key for the note id; start() is what sets it.
     */
    public static final String EXTRA_NOTE_ID = "noteId";

    public static void start(Context context, int noteId) {
        Intent starter = new Intent(context, MemoDetailsActivity.class);
        starter.putExtra(EXTRA_NOTE_ID, noteId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the fragment manager.
        if (getSupportFragmentManager().findFragmentByTag(ViewNoteFragment.TAG) == null) {
            ViewNoteFragment fragment =
                    ViewNoteFragment.newInstance(getIntent().getIntExtra(EXTRA_NOTE_ID, 0));
            // add rather than replace, since the content view starts empty. commit runs later on
            // the main thread, so the fragment is not attached yet when onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment, ViewNoteFragment.TAG)
                    .commit();
        }
    }
}
