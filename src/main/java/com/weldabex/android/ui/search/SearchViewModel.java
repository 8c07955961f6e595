/*
 * Runs note searches: each query passed to setSearchQuery makes switchMap replace the LiveData
 * behind getNotes with the repository's result for that string, so observers only receive the
 * latest query's notes.
 */
package com.weldabex.android.ui.search;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import com.weldabex.android.repo.NotesRepository;
import com.weldabex.android.vo.Note;

import java.util.List;

public class SearchViewModel extends ViewModel {
    private MutableLiveData<String> mSearchQuery = new MutableLiveData<>();
    private LiveData<List<Note>> mNotes = Transformations.switchMap(mSearchQuery,
            new Function<String, LiveData<List<Note>>>() {
                @Override
                public LiveData<List<Note>> apply(String s) {
                    return NotesRepository.getInstance().getNotes(s);
                }
            });

    public LiveData<List<Note>> getNotes() {
        return mNotes;
    }

    public void setSearchQuery(String searchQuery) {
        mSearchQuery.setValue(searchQuery);
    }

}
