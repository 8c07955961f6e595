package com.weldabex.android;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.weldabex.android.db.AppDatabase;

/**
 * Holds the app's one database; init runs from the Application before any screen.
 */
public class ServiceLocator {
    private static final String DATABASE_NAME = "gps_notes.db";
    private static AppDatabase sDb;

    /**
     * Builds the database once. Queries may run on the main thread, where the screens write.
     */
    public static void init(Context context) {
        // Later calls keep the first instance; the application context keeps no screen alive
        // through this static field.
        if (sDb == null) {
            sDb = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .build();
        }
    }

    public static AppDatabase getDb() {
        // Null until init has run.
        return sDb;
    }
}
