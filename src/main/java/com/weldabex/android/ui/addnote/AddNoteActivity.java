/*
 * Hosts NewNoteFragment either for a new note or, when the launching Intent carries EXTRA_NOTE_ID,
 * for editing that note, and sets the title to match.
 */
package com.weldabex.android.ui.addnote;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.weldabex.android.R;

public class AddNoteActivity extends AppCompatActivity implements NewNoteFragment.OnFragmentInteractionListener {

    public static final String EXTRA_NOTE_ID = "noteId";

    private boolean mEditMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        mEditMode = getIntent().hasExtra(EXTRA_NOTE_ID);
        setTitle(mEditMode ? R.string.title_edit_note : R.string.title_new_note);
        // The fragment is added only when the container is empty. After recreation the fragment
        // manager has already restored it, and adding again would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            NewNoteFragment fragment;
            if (mEditMode) {
                fragment = NewNoteFragment.newInstance(getIntent().getIntExtra(EXTRA_NOTE_ID, -1));
            } else {
                fragment = NewNoteFragment.newInstance();
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up button just finishes this activity, and the method returns false.
        finish();
        return false;
    }
}
