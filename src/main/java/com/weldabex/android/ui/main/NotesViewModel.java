package com.weldabex.android.ui.main;

import android.app.Application;
import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.preference.PreferenceManager;

import com.weldabex.android.PreferenceLiveData;
import com.weldabex.android.R;
import com.weldabex.android.repo.NotesRepository;
import com.weldabex.android.ui.category.CategoryNotesViewModel;
import com.weldabex.android.vo.Note;

import java.util.List;

/**
 * All notes, in the order of the notes sort-order preference. It extends CategoryNotesViewModel
 * for its getSortOrder, so both note lists map the preference the same way.
 */
public class NotesViewModel extends CategoryNotesViewModel {
    private final LiveData<List<Note>> mAllNotes;

    public NotesViewModel(Application application) {
        super(application);
        // "0" applies until the preference is first set. The stored string is mapped through
        // CategoryNotesViewModel's getSortOrder.
        LiveData<String> sortOrder = new PreferenceLiveData(PreferenceManager.getDefaultSharedPreferences(application),
                application.getString(R.string.pref_notes_sort_order), "0");
        // A changed preference replaces the query, so the list is sorted anew.
        mAllNotes = Transformations.switchMap(sortOrder, new Function<String, LiveData<List<Note>>>() {
            @Override
            public LiveData<List<Note>> apply(String input) {
                // parseInt throws if the stored preference is not an integer string.
                return NotesRepository.getInstance().getNotes(getSortOrder(Integer.parseInt(input)));
            }
        });
    }

    public LiveData<List<Note>> getAllNotes() {
        return mAllNotes;
    }
}
