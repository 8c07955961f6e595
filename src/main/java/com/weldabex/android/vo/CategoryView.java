/*
 * A plain holder for a category's id, name and note count that Android can parcel. writeToParcel
 * writes id, name and notesCount in that order, and the Parcel constructor reads them back in the
 * same order, so a new field must be added to both in step.
 */
package com.weldabex.android.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category as the category queries return it, with the number of its notes. It travels in
 * Intents and Bundles.
 */
public class CategoryView implements Parcelable {
    private int id;
    private String name;
    private int notesCount;

    /**
     * The empty constructor lets callers such as TestData.categoryView fill the object through
     * setters.
     */
    public CategoryView() {
    }

    /**
     * The reads must mirror the order of the writes in writeToParcel, or fields come back shifted.
     */
    protected CategoryView(Parcel in) {
        id = in.readInt();
        name = in.readString();
        notesCount = in.readInt();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances and
     * arrays.
     */
    public static final Creator<CategoryView> CREATOR = new Creator<CategoryView>() {
        @Override
        public CategoryView createFromParcel(Parcel in) {
            return new CategoryView(in);
        }

        @Override
        public CategoryView[] newArray(int size) {
            return new CategoryView[size];
        }
    };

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

    public int getNotesCount() {
        return notesCount;
    }

    public void setNotesCount(int notesCount) {
        this.notesCount = notesCount;
    }

    @Override
    public int describeContents() {
        // 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // writeString accepts a null name, and readString returns it as null.
        dest.writeString(name);
        dest.writeInt(notesCount);
    }
}
