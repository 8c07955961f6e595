/*
 * Holds the note editor's data. setNoteId feeds mNoteIdInput, which switchMap turns into the note
 * and its attachments, and the note in turn into its category. The category list loads as soon as
 * the ViewModel is built. Writes go straight through to NotesRepository, and deleteAttachments
 * also removes the files.
 */
package com.weldabex.android.ui.addnote;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.weldabex.android.AddressLiveData;
import com.weldabex.android.repo.NotesRepository;
import com.weldabex.android.vo.Attachment;
import com.weldabex.android.vo.CategoryView;
import com.weldabex.android.vo.Note;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddNoteViewModel extends ViewModel {

    private NotesRepository notesRepository;
    private LiveData<List<CategoryView>> mCategories;
    /**
     * Single input driving mNote, mAttachments and, through mNote, mCategory. Until setNoteId is
     * called, none of these has a value.
     */
    private MutableLiveData<Integer> mNoteIdInput;
    private LiveData<Note> mNote;
    private LiveData<CategoryView> mCategory;
    private LiveData<List<Attachment>> mAttachments;

    public AddNoteViewModel() {
        notesRepository = NotesRepository.getInstance();
        mCategories = notesRepository.getCategories();
        mNoteIdInput = new MutableLiveData<>();
        mNote = Transformations.switchMap(mNoteIdInput, new Function<Integer, LiveData<Note>>() {
            @Override
            public LiveData<Note> apply(Integer input) {
                return notesRepository.getNote(input);
            }
        });

        // Follows the loaded note to its category; a null note, e.g. after the note is deleted,
        // gives no category.
        mCategory = Transformations.switchMap(mNote, new Function<Note, LiveData<CategoryView>>() {
            @Override
            public LiveData<CategoryView> apply(Note input) {
                return input == null ? null : notesRepository.getCategory(input.getCategoryId());
            }
        });

        // Keyed on the id directly rather than on mNote, so the attachments query does not wait
        // for the note to load.
        mAttachments = Transformations.switchMap(mNoteIdInput, new Function<Integer, LiveData<List<Attachment>>>() {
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

    public int saveNote(Note note) {
        return notesRepository.saveNote(note);
    }

    public LiveData<List<CategoryView>> getCategories() {
        return mCategories;
    }

    /**
     * Uses setValue, so it must be called on the main thread. Each call switches every dependent
     * query to the new id.
     */
    public void setNoteId(int noteId) {
        mNoteIdInput.setValue(noteId);
    }

    public void addAttachments(int noteId, ArrayList<String> newAttachments) {
        notesRepository.addAttachments(noteId, newAttachments);
    }

    public LiveData<List<Attachment>> getAttachments() {
        return mAttachments;
    }

    /**
     * Database rows are deleted first, then each file at its path. The boolean from File.delete is
     * not checked, so a missing file is simply passed over.
     */
    public void deleteAttachments(ArrayList<Attachment> attachments) {
        notesRepository.deleteAttachments(attachments);
        for (Attachment a : attachments) {
            new File(a.getFilePath()).delete();
        }
    }

    /**
     * Builds a new AddressLiveData on every call, from the position's latitude and longitude.
     */
    public AddressLiveData getAddress(Context context, LatLng position) {
        return new AddressLiveData(context, position.latitude, position.longitude);
    }
}
