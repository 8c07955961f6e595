package com.weldabex.android.ui.main;

// SKELETON: compile-only placeholder for issue 4.
import android.support.v4.app.Fragment;

import com.weldabex.android.vo.Note;

public class NotesFragment extends Fragment {
    public void onNoteClicked(Note item) {
    }
}
