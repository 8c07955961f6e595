/*
 * A Room entity for the categories table, one row per category. Room cannot store Date fields
 * without a type converter, so created and modified depend on one being registered with the
 * database.
 */
package com.weldabex.android.vo;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.util.Date;

@Entity(tableName = "categories")
public class Category {
    /**
     * An id of 0 on insert lets SQLite assign one; TestData.category reads the assigned id back by
     * name.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;
    private Date created;
    private Date modified;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getModified() {
        return modified;
    }

    public void setModified(Date modified) {
        this.modified = modified;
    }
}
