/*
 * Room queries that list categories with the number of notes in each, read or change one category,
 * and copy all rows in bulk for export and import. Counts come from a LEFT JOIN with COUNT(n.id),
 * so a category without notes appears with 0 instead of being dropped.
 */
package com.weldabex.android.db;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.weldabex.android.vo.Category;
import com.weldabex.android.vo.CategoryView;

import java.util.Date;
import java.util.List;

/**
 * The sorted lists start with a row of id 0, named by the caller, that counts the notes without a
 * category.
 */
@Dao
public interface CategoryDao {
    @Query("SELECT c.id, c.name, COUNT(n.id) AS notesCount FROM categories c"
            + " LEFT JOIN notes n ON n.categoryId = c.id GROUP BY c.id ORDER BY c.name COLLATE NOCASE")
    LiveData<List<CategoryView>> getCategories();

    /**
     * The first row has id 0 and created 0, and ORDER BY id = 0 DESC puts it first whatever the
     * dates. The other rows follow newest first; created is selected inside only for sorting, and
     * the outer select drops it.
     */
    @Query("SELECT id, name, notesCount FROM ("
            + " SELECT 0 AS id, :uncategorizedName AS name,"
            + " (SELECT COUNT(*) FROM notes WHERE categoryId = 0) AS notesCount, 0 AS created"
            + " UNION ALL SELECT c.id, c.name, COUNT(n.id), c.created FROM categories c"
            + " LEFT JOIN notes n ON n.categoryId = c.id GROUP BY c.id)"
            + " ORDER BY id = 0 DESC, created DESC")
    LiveData<List<CategoryView>> getCategoriesSortedByCreatedDate(String uncategorizedName);

    /**
     * Same shape as the created-date list, but the other rows are ordered by name, ignoring case.
     */
    @Query("SELECT id, name, notesCount FROM ("
            + " SELECT 0 AS id, :uncategorizedName AS name,"
            + " (SELECT COUNT(*) FROM notes WHERE categoryId = 0) AS notesCount"
            + " UNION ALL SELECT c.id, c.name, COUNT(n.id) FROM categories c"
            + " LEFT JOIN notes n ON n.categoryId = c.id GROUP BY c.id)"
            + " ORDER BY id = 0 DESC, name COLLATE NOCASE")
    LiveData<List<CategoryView>> getCategoriesSortedByName(String uncategorizedName);

    /**
     * Emits null when no category has this id.
     */
    @Query("SELECT c.id, c.name, COUNT(n.id) AS notesCount FROM categories c"
            + " LEFT JOIN notes n ON n.categoryId = c.id WHERE c.id = :categoryId GROUP BY c.id")
    LiveData<CategoryView> getCategory(int categoryId);

    @Insert
    void insert(Category category);

    @Update
    void update(Category category);

    /**
     * Returns null for an id with no row.
     */
    @Query("SELECT created FROM categories WHERE id = :categoryId")
    Date getCreated(int categoryId);

    /**
     * Removes only the category row; notes that point to it keep their categoryId.
     */
    @Query("DELETE FROM categories WHERE id = :categoryId")
    void delete(int categoryId);

    @Query("SELECT * FROM categories")
    List<Category> getAllCategories();

    @Query("DELETE FROM categories")
    void deleteAll();

    @Insert
    void addAll(List<Category> categories);
}
