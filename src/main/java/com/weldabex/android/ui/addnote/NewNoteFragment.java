package com.weldabex.android.ui.addnote;

// SKELETON: compile-only placeholder for issue 5.
import android.net.Uri;
import android.support.v4.app.Fragment;

public class NewNoteFragment extends Fragment {
    public static NewNoteFragment newInstance() {
        return new NewNoteFragment();
    }

    public static NewNoteFragment newInstance(int noteId) {
        return new NewNoteFragment();
    }

    public void onAddAttachmentClicked() {
    }

    public void onAttachmentDeleteClicked(int position) {
    }

    public void onCategoryClicked() {
    }

    public void onAddressClicked() {
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
