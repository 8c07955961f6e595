/*
 * Holds the data for one note, keyed by an ID that setNoteId pushes into mNoteIdInput. switchMap
 * turns each ID into repository queries for the note and its attachments, and turns each emitted
 * note into a category query. The list of categories is loaded once in the constructor, whatever
 * the ID. Rating and delete calls go straight to the repository singleton, and delete removes the
 * attachment files first.
 */
package com.weldabex.android.ui.viewnote;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import com.weldabex.android.repo.NotesRepository;
import com.weldabex.android.vo.Attachment;
import com.weldabex.android.vo.CategoryView;
import com.weldabex.android.vo.Note;

import java.io.File;
import java.util.List;

public class ViewNoteViewModel extends ViewModel {
    private NotesRepository notesRepository;

    private LiveData<List<CategoryView>> mCategories;
    /**
     * Each new ID swaps the note and attachment sources; the previous sources stop being observed.
     */
    private MutableLiveData<Integer> mNoteIdInput;

    private LiveData<Note> mNote;
    private LiveData<CategoryView> mCategory;

    private LiveData<List<Attachment>> mAttachments;

    public ViewNoteViewModel() {
        notesRepository = NotesRepository.getInstance();
        mCategories = notesRepository.getCategories();
        mNoteIdInput = new MutableLiveData<>();

        // switchMap only queries the repository while the result has an active observer.
        mNote = Transformations.switchMap(mNoteIdInput, new Function<Integer, LiveData<Note>>() {
            @Override
            public LiveData<Note> apply(Integer input) {
                return notesRepository.getNote(input);
            }
        });

        // This runs on every note emission. A null note, as after deletion, gives no category.
        mCategory = Transformations.switchMap(mNote, new Function<Note, LiveData<CategoryView>>() {
            @Override
            public LiveData<CategoryView> apply(Note input) {
                return input == null ? null : notesRepository.getCategory(input.getCategoryId());
            }
        });

        // Keyed on the ID rather than on the note, so the attachments load alongside the note
        // instead of waiting for it.
        mAttachments = Transformations.switchMap(mNoteIdInput,
                new Function<Integer, LiveData<List<Attachment>>>() {
            @Override
            public LiveData<List<Attachment>> apply(Integer input) {
                return notesRepository.getAttachments(input);
            }
        });
    }

    public LiveData<Note> getNote() {
        return mNote;
    }

    public LiveData<CategoryView> getCategory() {
        return mCategory;
    }

    public LiveData<List<CategoryView>> getCategories() {
        return mCategories;
    }

    /**
     * LiveData.setValue has to be called on the main thread.
     */
    public void setNoteId(int noteId) {
        mNoteIdInput.setValue(noteId);
    }

    public LiveData<List<Attachment>> getAttachments() {
        return mAttachments;
    }

    public void setRating(int noteId, int rating) {
        notesRepository.setNoteRating(noteId, rating);
    }

    public void deleteNote(int noteId) {
        // Reads the stored attachments, so their files are removed even before the list has been
        // delivered to the screen.
        List<Attachment> attachments = notesRepository.getAllAttachments(noteId);
        if (attachments != null) {
            for (Attachment attachment: attachments) {
                // The boolean result of delete is ignored, so a missing file does not stop the
                // loop or the note deletion that follows.
                new File(attachment.getFilePath()).delete();
            }
        }
        notesRepository.deleteNote(noteId);
    }
}
