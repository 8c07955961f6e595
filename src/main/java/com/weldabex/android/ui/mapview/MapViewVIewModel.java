/*
 * Holds the category chosen for the map screen and derives two LiveData from it with switchMap:
 * the notes to show and the category used for the title. Each setCategoryId call swaps both to new
 * repository sources. A negative id means all notes, and 0 is answered locally with an
 * uncategorised category. A location LiveData is created on first request and then reused.
 */
package com.weldabex.android.ui.mapview;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.core.util.Function;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import com.weldabex.android.MyLocationLiveData;
import com.weldabex.android.R;
import com.weldabex.android.repo.NotesRepository;
import com.weldabex.android.vo.CategoryView;
import com.weldabex.android.vo.Note;

import java.util.List;

public class MapViewVIewModel extends AndroidViewModel {

    /**
     * Created lazily by getLastKnownLocation and reused after that.
     */
    private MyLocationLiveData mLastKnownLocation;

    private NotesRepository notesRepository = NotesRepository.getInstance();
    /**
     * Single source shared by mNotes and mCategory; each new value re-queries both.
     */
    private MutableLiveData<Integer> mCategorySource = new MutableLiveData<>();
    private LiveData<List<Note>> mNotes = Transformations.switchMap(mCategorySource,
            new Function<Integer, LiveData<List<Note>>>() {
                @Override
                public LiveData<List<Note>> apply(Integer categoryId) {
                    // For example, -1 gives notesRepository.getNotes() for all notes, while 3
                    // gives getNotes(3).
                    return categoryId == null || categoryId < 0
                            ? notesRepository.getNotes()
                            : notesRepository.getNotes(categoryId);
                }
            });
    private LiveData<CategoryView> mCategory = Transformations.switchMap(mCategorySource,
            new Function<Integer, LiveData<CategoryView>>() {
                @Override
                public LiveData<CategoryView> apply(Integer categoryId) {
                    if (categoryId == null) {
                        return null;
                    } else {
                        // Category 0 is not looked up in the repository; a CategoryView with id 0
                        // and the localised uncategorised name is built and emitted at once.
                        if (categoryId == 0) {
                            MutableLiveData<CategoryView> data = new MutableLiveData<>();
                            CategoryView categoryView = new CategoryView();
                            categoryView.setId(0);
                            categoryView.setName(getApplication().getString(R.string.uncategorised));
                            data.setValue(categoryView);
                            return data;
                        }
                    }
                    return notesRepository.getCategory(categoryId);
                }
            });

    public MapViewVIewModel(Application application) {
        super(application);
    }

    /**
     * The lint missing-permission check is suppressed here, so location permission is left to the
     * callers.
     */
    @SuppressLint("MissingPermission")
    public MyLocationLiveData getLastKnownLocation() {
        if (mLastKnownLocation == null) {
            mLastKnownLocation = new MyLocationLiveData(getApplication().getApplicationContext());
        }
        return mLastKnownLocation;
    }

    public LiveData<List<Note>> getNotes() {
        return mNotes;
    }

    /**
     * LiveData.setValue must be called on the main thread.
     */
    public void setCategoryId(int categoryId) {
        mCategorySource.setValue(categoryId);
    }

    public LiveData<CategoryView> getCategory() {
        return mCategory;
    }
}
