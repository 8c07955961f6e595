/*
 * Produces the notes list for one category from two inputs: the search text set by the screen and
 * the sort order kept in shared preferences. Both inputs write into one shared Filter and re-emit
 * it through mFilterInput, and switchMap turns each emission into a fresh repository query,
 * dropping the previous one. getNotes builds this chain once, so the category id of its first call
 * is used for every later query. Category lookups and deletes go straight to the repository
 * singleton.
 */
package com.weldabex.android.ui.category;

import android.app.Application;
import android.arch.core.util.Function;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;

import com.weldabex.android.PreferenceLiveData;
import com.weldabex.android.R;
import com.weldabex.android.repo.NotesRepository;
import com.weldabex.android.vo.CategoryView;
import com.weldabex.android.vo.Note;

import java.util.List;

public class CategoryNotesViewModel extends AndroidViewModel {
    /**
     * Emits the same mFilter object each time; only its fields change between emissions.
     */
    private MediatorLiveData<Filter> mFilterInput = new MediatorLiveData<>();
    private MutableLiveData<String> mSearchInput = new MutableLiveData<>();
    private LiveData<String> mSortOrderInput;
    private LiveData<List<Note>> mNotes;
    private final Filter mFilter = new Filter();

    public CategoryNotesViewModel(Application application) {
        super(application);
        // Defaults ensure a filter emitted by one source still has a valid value for the other.
        mFilter.setSearchQuery("");
        mFilter.setSortOrder(NotesRepository.NoteSortOrder.CREATED);

        // The preference holds the sort order as a string index; the default "0" maps to CREATED.
        mSortOrderInput = new PreferenceLiveData(PreferenceManager.getDefaultSharedPreferences(application),
                application.getString(R.string.pref_notes_sort_order), "0");

        mFilterInput.addSource(mSearchInput, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                mFilter.setSearchQuery(s);
                mFilterInput.setValue(mFilter);
            }
        });

        mFilterInput.addSource(mSortOrderInput, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String noteSortOrder) {
                // For example "2" becomes RATING, while any index other than 0, 1 or 2 falls back
                // to CREATED.
                mFilter.setSortOrder(getSortOrder(Integer.parseInt(noteSortOrder)));
                mFilterInput.setValue(mFilter);
            }
        });
    }

    public LiveData<CategoryView> getCategory(int categoryId) {
        return NotesRepository.getInstance().getCategory(categoryId);
    }

    public LiveData<List<Note>> getNotes(final int categoryId) {
        // Built lazily on the first call; later calls return the same LiveData and their
        // categoryId is ignored.
        if (mNotes == null) {
            mNotes = Transformations.switchMap(mFilterInput, new Function<Filter, LiveData<List<Note>>>() {
                @Override
                public LiveData<List<Note>> apply(Filter input) {
                    // Called on each filter emission; switchMap then moves its observer from the
                    // old query's LiveData to this new one.
                    NotesRepository.NoteSortOrder order = input.getSortOrder();
                    return NotesRepository.getInstance().getNotes(input.getSearchQuery(),
                            order, categoryId);
                }
            });
        }
        return mNotes;
    }

    public void setSearchQuery(String query) {
        // setValue delivers synchronously and must be called on the main thread, as the text
        // watcher does.
        mSearchInput.setValue(query);
    }

    public NotesRepository.NoteSortOrder getSortOrder(int index) {
        NotesRepository.NoteSortOrder order;
        switch (index) {
            case 0:
                order = NotesRepository.NoteSortOrder.CREATED;
                break;
            case 1:
                order = NotesRepository.NoteSortOrder.ALPHABETIC;
                break;
            case 2:
                order = NotesRepository.NoteSortOrder.RATING;
                break;
            default:
                order = NotesRepository.NoteSortOrder.CREATED;
        }
        return order;
    }

    public void deleteCategory(int id) {
        NotesRepository.getInstance().deleteCategory(id);
    }

    /**
     * Mutable holder for the current search text and sort order, shared by both input sources.
     */
    class Filter {
        private NotesRepository.NoteSortOrder sortOrder;
        private String searchQuery;

        public NotesRepository.NoteSortOrder getSortOrder() {
            return sortOrder;
        }

        public void setSortOrder(NotesRepository.NoteSortOrder sortOrder) {
            this.sortOrder = sortOrder;
        }

        public String getSearchQuery() {
            return searchQuery;
        }

        public void setSearchQuery(String searchQuery) {
            this.searchQuery = searchQuery;
        }
    }
}
