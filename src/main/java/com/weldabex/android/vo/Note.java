/*
 * A Room entity for the notes table. The Location's fields are embedded as columns of each note
 * row rather than stored in a separate table. Attachments point at a note's id and are removed
 * with it.
 */
package com.weldabex.android.vo;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.util.Date;

/**
 * One note row. Category id 0 means the note has no category.
 */
@Entity(tableName = "notes")
public class Note {
    /**
     * With autoGenerate, an id of 0 on insert lets SQLite assign the next rowid.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String title;
    private String content;
    /**
     * Stored through a Date type converter; it may be null, which both list fragments check before
     * formatting.
     */
    private Date created;
    /**
     * Declared with no foreign key, so the database does not tie it to a categories row and 0 can
     * be stored.
     */
    private int categoryId;
    private int rating;
    /**
     * The list screens treat a null location as having no address.
     */
    @Embedded
    private Location location;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
