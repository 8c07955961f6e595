package com.weldabex.android.ui.search;

// SKELETON: compile-only placeholder for issue 4.
import android.support.v4.app.Fragment;

import com.weldabex.android.vo.Note;

public class SearchFragment extends Fragment {
    public void onNoteClicked(Note item) {
    }
}
