/*
 * Room queries over the attachments table, where each row belongs to one note through noteId. The
 * LiveData list is ordered by id and refreshes when the table changes; the plain lists run on the
 * caller's thread.
 */
package com.weldabex.android.db;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.weldabex.android.vo.Attachment;

import java.util.List;

@Dao
public interface AttachmentDao {
    @Insert
    void insertAll(List<Attachment> attachments);

    @Query("SELECT * FROM attachments WHERE noteId = :noteId ORDER BY id")
    LiveData<List<Attachment>> getAll(int noteId);

    @Delete
    void delete(List<Attachment> attachments);

    @Query("SELECT * FROM attachments")
    List<Attachment> getAllAttachments();

    @Query("SELECT * FROM attachments WHERE noteId = :noteId")
    List<Attachment> getAllAttachments(int noteId);

    @Query("DELETE FROM attachments")
    void deleteAll();
}
