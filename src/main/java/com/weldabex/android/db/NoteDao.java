/*
 * Room queries over the notes table: lists in three orders, each with or without a LIKE filter and
 * a category, single-note reads and edits, and the bulk read, delete and insert used by export and
 * import. Every LiveData result refreshes when the table changes.
 */
package com.weldabex.android.db;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.weldabex.android.vo.Note;

import java.util.List;

/**
 * A search term is a LIKE pattern matched against title and content.
 */
@Dao
public interface NoteDao {
    /**
     * Returns the same rows in the same order as getNotesSortedByCreated().
     */
    @Query("SELECT * FROM notes ORDER BY created DESC")
    LiveData<List<Note>> getNotes();

    @Query("SELECT * FROM notes WHERE categoryId = :categoryId ORDER BY created DESC")
    LiveData<List<Note>> getNotes(int categoryId);

    @Query("SELECT * FROM notes ORDER BY created DESC")
    LiveData<List<Note>> getNotesSortedByCreated();

    @Query("SELECT * FROM notes ORDER BY title COLLATE NOCASE")
    LiveData<List<Note>> getNotesSortedByAlphabetical();

    /**
     * Highest rating comes first, and equal ratings fall back to newest first.
     */
    @Query("SELECT * FROM notes ORDER BY rating DESC, created DESC")
    LiveData<List<Note>> getNotesSortedByRating();

    /**
     * The caller supplies the wildcards: "%milk%" matches any title or content containing milk,
     * while a term without % must match the whole field. SQLite LIKE ignores case for ASCII
     * letters.
     */
    @Query("SELECT * FROM notes WHERE title LIKE :searchTerm OR content LIKE :searchTerm ORDER BY created DESC")
    LiveData<List<Note>> getNotesSortedByCreated(String searchTerm);

    @Query("SELECT * FROM notes WHERE title LIKE :searchTerm OR content LIKE :searchTerm"
            + " ORDER BY title COLLATE NOCASE")
    LiveData<List<Note>> getNotesSortedByAlphabetical(String searchTerm);

    @Query("SELECT * FROM notes WHERE title LIKE :searchTerm OR content LIKE :searchTerm"
            + " ORDER BY rating DESC, created DESC")
    LiveData<List<Note>> getNotesSortedByRating(String searchTerm);

    /**
     * The parentheses make the category test apply to both LIKE branches; without them a title
     * match from any category would pass.
     */
    @Query("SELECT * FROM notes WHERE categoryId = :categoryId"
            + " AND (title LIKE :searchTerm OR content LIKE :searchTerm) ORDER BY created DESC")
    LiveData<List<Note>> getNotesSortedByCreated(String searchTerm, int categoryId);

    @Query("SELECT * FROM notes WHERE categoryId = :categoryId"
            + " AND (title LIKE :searchTerm OR content LIKE :searchTerm) ORDER BY title COLLATE NOCASE")
    LiveData<List<Note>> getNotesSortedByAlphabetical(String searchTerm, int categoryId);

    @Query("SELECT * FROM notes WHERE categoryId = :categoryId"
            + " AND (title LIKE :searchTerm OR content LIKE :searchTerm) ORDER BY rating DESC, created DESC")
    LiveData<List<Note>> getNotesSortedByRating(String searchTerm, int categoryId);

    /**
     * Returns the same rows in the same order as getNotesSortedByCreated(searchTerm).
     */
    @Query("SELECT * FROM notes WHERE title LIKE :searchTerm OR content LIKE :searchTerm ORDER BY created DESC")
    LiveData<List<Note>> searchFor(String searchTerm);

    /**
     * Emits null when no note has this id, including after it is deleted.
     */
    @Query("SELECT * FROM notes WHERE id = :noteId")
    LiveData<Note> getNote(int noteId);

    /**
     * Returns the row id of the inserted note.
     */
    @Insert
    long insert(Note note);

    @Update
    void update(Note note);

    /**
     * Moves every note of one category to another; passing 0 as newCategoryId puts them in the
     * id-0 row that CategoryDao counts.
     */
    @Query("UPDATE notes SET categoryId = :newCategoryId WHERE categoryId = :categoryId")
    void swapCategoryForNotes(int categoryId, int newCategoryId);

    /**
     * Changes only the rating column and leaves the other fields of the row as they are.
     */
    @Query("UPDATE notes SET rating = :rating WHERE id = :noteId")
    void setRating(int noteId, int rating);

    @Query("SELECT * FROM notes")
    List<Note> getAllNotes();

    @Query("DELETE FROM notes")
    void deleteAll();

    /**
     * Import feeds this the rows read back with their exported ids.
     */
    @Insert
    void addAll(List<Note> notes);

    @Query("DELETE FROM notes WHERE id = :noteId")
    void delete(int noteId);
}
