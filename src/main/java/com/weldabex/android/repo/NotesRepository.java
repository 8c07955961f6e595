/*
 * Single shared access point to the note, category and attachment DAOs. Methods returning LiveData
 * pass the DAO's observable query straight back, while the List-returning ones return plain lists
 * for one-off reads. Sort enums pick among DAO queries, search methods wrap the text in %, and a
 * few writes stamp dates or build objects first. The instance is created when the class loads, so
 * ServiceLocator must already be able to supply the database by then.
 */
package com.weldabex.android.repo;

import android.arch.lifecycle.LiveData;

import com.weldabex.android.ServiceLocator;
import com.weldabex.android.db.AppDatabase;
import com.weldabex.android.vo.Attachment;
import com.weldabex.android.vo.Category;
import com.weldabex.android.vo.CategoryView;
import com.weldabex.android.vo.Note;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotesRepository {
    private AppDatabase db;
    /**
     * Built during class initialisation, so the constructor's getDb() call runs on first use of
     * the class and every caller shares one db reference.
     */
    private static NotesRepository instance = new NotesRepository();

    private NotesRepository() {
        db = ServiceLocator.getDb();
    }

    public static NotesRepository getInstance() {
        return instance;
    }

    public LiveData<List<Note>> getNotes(NoteSortOrder sortOrder) {
        LiveData<List<Note>> notes;
        // ALPHABETIC and RATING have their own queries, while CREATED and the default branch both
        // use the created-order query. A null order throws NullPointerException at this switch.
        switch (sortOrder) {
            case CREATED:
                notes = db.noteDao().getNotesSortedByCreated();
                break;
            case ALPHABETIC:
                notes = db.noteDao().getNotesSortedByAlphabetical();
                break;
            case RATING:
                notes = db.noteDao().getNotesSortedByRating();
                break;
            default:
                notes = db.noteDao().getNotesSortedByCreated();
                break;
        }

        return notes;
    }

    public LiveData<List<Note>> getNotes() {
        return db.noteDao().getNotes();
    }

    /**
     * A positive id means an existing row, which is updated, and the same id is returned.
     * Otherwise the note is inserted and the DAO's long result is narrowed to int, so a note with
     * id 0 comes back with the id the insert reports.
     */
    public int saveNote(Note note) {
        if (note.getId() > 0) {
            db.noteDao().update(note);
            return note.getId();
        } else {
            return (int) db.noteDao().insert(note);
        }
    }

    public LiveData<List<CategoryView>> getCategories() {
        return db.categoryDao().getCategories();
    }

    public LiveData<List<CategoryView>> getCategories(CategorySortOrder sortOrder, String uncategorizedName) {
        LiveData<List<CategoryView>> categories;
        // ALPHABETIC has no case of its own and falls into default, the name-sorted query.
        // uncategorizedName is passed unchanged to whichever query runs.
        switch (sortOrder) {
            case CREATED:
                categories = db.categoryDao().getCategoriesSortedByCreatedDate(uncategorizedName);
                break;
            default:
                categories = db.categoryDao().getCategoriesSortedByName(uncategorizedName);
                break;
        }
        return categories;
    }

    public void addCategory(Category category) {
        // Both dates take the same instant and are written onto the caller's object before the
        // insert.
        Date now = new Date();
        category.setCreated(now);
        category.setModified(now);
        db.categoryDao().insert(category);
    }

    public LiveData<Note> getNote(int noteId) {
        return db.noteDao().getNote(noteId);
    }

    public LiveData<CategoryView> getCategory(int categoryId) {
        return db.categoryDao().getCategory(categoryId);
    }

    /**
     * Creates one Attachment per path, each tied to noteId, then inserts them in one call. An
     * empty list still reaches insertAll, with no items.
     */
    public void addAttachments(int noteId, ArrayList<String> newAttachments) {
        List<Attachment> attachments = new ArrayList<>();
        for (String newAttachment : newAttachments) {
            Attachment a = new Attachment();
            a.setFilePath(newAttachment);
            a.setNoteId(noteId);
            attachments.add(a);
        }
        db.attachmentDao().insertAll(attachments);
    }

    public LiveData<List<Attachment>> getAttachments(int noteId) {
        return db.attachmentDao().getAll(noteId);
    }

    public void deleteAttachments(ArrayList<Attachment> attachments) {
        db.attachmentDao().delete(attachments);
    }

    public LiveData<List<Note>> getNotes(String searchQuery) {
        // Wraps the text in % on both sides, so "milk" is sent as "%milk%". The sorted search
        // overloads below do the same.
        return db.noteDao().searchFor("%" + searchQuery + "%");
    }

    public LiveData<List<Note>> getNotes(int categoryId) {
        return db.noteDao().getNotes(categoryId);
    }

    public LiveData<List<Note>> getNotes(String searchQuery, NoteSortOrder sortOrder) {
        String searchTerm = "%" + searchQuery + "%";
        LiveData<List<Note>> notes;

        switch (sortOrder) {
            case CREATED:
                notes = db.noteDao().getNotesSortedByCreated(searchTerm);
                break;
            case ALPHABETIC:
                notes = db.noteDao().getNotesSortedByAlphabetical(searchTerm);
                break;
            case RATING:
                notes = db.noteDao().getNotesSortedByRating(searchTerm);
                break;
            default:
                notes = db.noteDao().getNotesSortedByCreated(searchTerm);
                break;
        }

        return notes;
    }

    /**
     * Same sort switch as the two-argument search, but categoryId is also passed so the results
     * stay within that category.
     */
    public LiveData<List<Note>> getNotes(String searchQuery, NoteSortOrder sortOrder, int categoryId) {
        String searchTerm = "%" + searchQuery + "%";
        LiveData<List<Note>> notes;

        switch (sortOrder) {
            case CREATED:
                notes = db.noteDao().getNotesSortedByCreated(searchTerm, categoryId);
                break;
            case ALPHABETIC:
                notes = db.noteDao().getNotesSortedByAlphabetical(searchTerm, categoryId);
                break;
            case RATING:
                notes = db.noteDao().getNotesSortedByRating(searchTerm, categoryId);
                break;
            default:
                notes = db.noteDao().getNotesSortedByCreated(searchTerm, categoryId);
                break;
        }

        return notes;
    }

    /**
     * Builds a fresh Category that keeps the stored created date; modified is set to now on every
     * rename.
     */
    public void save(int id, String name) {
        Category c = new Category();
        Date now = new Date();
        // The created date must be read before update(c), because c is built fresh rather than
        // loaded from the row.
        c.setCreated(db.categoryDao().getCreated(id));
        c.setModified(now);
        c.setId(id);
        c.setName(name);
        db.categoryDao().update(c);
    }

    public void deleteCategory(int categoryId) {
        // The category's notes are moved to id 0 before the category row is removed, so they are
        // reassigned before the row goes. Deleting category 5 moves its notes to 0.
        db.noteDao().swapCategoryForNotes(categoryId, 0);
        db.categoryDao().delete(categoryId);
    }

    public void setNoteRating(int noteId, int rating) {
        db.noteDao().setRating(noteId, rating);
    }

    /**
     * These return plain lists rather than LiveData, giving one snapshot with no later updates.
     */
    public List<Note> getAllNotes() {
        return db.noteDao().getAllNotes();
    }

    public List<Attachment> getAllAttachments() {
        return db.attachmentDao().getAllAttachments();
    }

    public List<Attachment> getAllAttachments(int noteId) {
        return db.attachmentDao().getAllAttachments(noteId);
    }

    public List<Category> getAllCategories() {
        return db.categoryDao().getAllCategories();
    }

    public void deleteAll() {
        // Clears notes, then categories, then attachments, each by a separate DAO call.
        db.noteDao().deleteAll();
        db.categoryDao().deleteAll();
        db.attachmentDao().deleteAll();
    }

    public void addNotes(List<Note> notes) {
        db.noteDao().addAll(notes);
    }

    public void addCategories(List<Category> categories) {
        // Unlike addCategory, no dates are stamped here, and each category goes to the DAO as
        // given.
        db.categoryDao().addAll(categories);
    }

    public void addAttachments(List<Attachment> attachments) {
        db.attachmentDao().insertAll(attachments);
    }

    public void deleteNote(int noteId) {
        db.noteDao().delete(noteId);
    }

    public enum NoteSortOrder {
        CREATED,
        ALPHABETIC,
        RATING,
    }

    public enum CategorySortOrder {
        CREATED,
        ALPHABETIC,
    }
}
