/*
 * Exposes the category list as LiveData that follows a sort-order preference. A PreferenceLiveData
 * feeds Transformations.switchMap, which builds a fresh repository query for each preference value
 * and stops forwarding the previous one. Observers of getCategories always see the rows of
 * whichever query is current.
 */
package com.weldabex.android.ui.main;

import android.app.Application;
import android.arch.core.util.Function;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.preference.PreferenceManager;

import com.weldabex.android.PreferenceLiveData;
import com.weldabex.android.R;
import com.weldabex.android.repo.NotesRepository;
import com.weldabex.android.vo.CategoryView;

import java.util.List;

/**
 * The categories with their note counts, led by the uncategorised row, in the order of the
 * categories sort-order preference: "0" by creation, "1" (the default) by name.
 */
public class CategoryListViewModel extends AndroidViewModel {
    private final LiveData<List<CategoryView>> mCategories;

    public CategoryListViewModel(final Application application) {
        super(application);
        // "1" is the value used while the preference is unset, and it maps to ALPHABETIC below.
        LiveData<String> sortOrder = new PreferenceLiveData(PreferenceManager.getDefaultSharedPreferences(application),
                application.getString(R.string.pref_categories_sort_order), "1");
        mCategories = Transformations.switchMap(sortOrder, new Function<String, LiveData<List<CategoryView>>>() {
            @Override
            public LiveData<List<CategoryView>> apply(String input) {
                // Only the number 0 selects CREATED. Any other number, such as "2", falls through
                // to ALPHABETIC. A non-numeric value makes parseInt throw NumberFormatException
                // inside the switchMap function.
                NotesRepository.CategorySortOrder order = Integer.parseInt(input) == 0
                        ? NotesRepository.CategorySortOrder.CREATED
                        : NotesRepository.CategorySortOrder.ALPHABETIC;
                // The localized uncategorised string is handed to the repository together with the
                // order on every re-query.
                return NotesRepository.getInstance().getCategories(order,
                        application.getString(R.string.uncategorised));
            }
        });
    }

    /**
     * Returns the same switchMap LiveData on every call; it runs no query until something observes
     * it.
     */
    public LiveData<List<CategoryView>> getCategories() {
        return mCategories;
    }
}
