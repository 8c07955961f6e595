/*
 * Room database over the notes, categories and attachments tables at schema version 1, with dates
 * stored through DateConverter; each abstract method returns the DAO for one table.
 */
package com.weldabex.android.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.weldabex.android.vo.Attachment;
import com.weldabex.android.vo.Category;
import com.weldabex.android.vo.Note;

@Database(entities = {Note.class, Category.class, Attachment.class}, version = 1, exportSchema = false)
@TypeConverters(DateConverter.class)
public abstract class AppDatabase extends RoomDatabase {
    public abstract NoteDao noteDao();

    public abstract CategoryDao categoryDao();

    public abstract AttachmentDao attachmentDao();
}
