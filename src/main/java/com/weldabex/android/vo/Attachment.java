/*
 * A Room entity for the attachments table. noteId is a foreign key to notes.id with CASCADE on
 * delete, and it is indexed so lookups by note do not scan the whole table.
 */
package com.weldabex.android.vo;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * A file attached to a note; the row goes when its note is deleted.
 */
@Entity(tableName = "attachments",
        foreignKeys = @ForeignKey(entity = Note.class, parentColumns = "id", childColumns = "noteId",
                onDelete = ForeignKey.CASCADE),
        indices = @Index("noteId"))
public class Attachment {
    /**
     * With autoGenerate, an id of 0 on insert lets SQLite assign the next rowid.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * The id of the owning Note, matched against the notes table's id column.
     */
    private int noteId;
    private String filePath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNoteId() {
        return noteId;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
