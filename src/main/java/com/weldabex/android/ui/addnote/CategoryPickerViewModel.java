/*
 * ViewModel that fetches the category list once, when it is constructed, and hands the same
 * LiveData to every observer of the picker.
 */
package com.weldabex.android.ui.addnote;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.weldabex.android.repo.NotesRepository;
import com.weldabex.android.vo.CategoryView;

import java.util.List;

public class CategoryPickerViewModel extends ViewModel {

    NotesRepository notesRepository;
    private LiveData<List<CategoryView>> mCategories;

    public CategoryPickerViewModel() {
        notesRepository = NotesRepository.getInstance();
        mCategories = notesRepository.getCategories();
    }

    public LiveData<List<CategoryView>> getCategories() {
        return mCategories;
    }

}
