/*
 * Holds one process-wide Room database named clean.db, built on the application context, and
 * exposes its two DAOs; onDatabaseOpened stores the open connection, starts invalidation tracking
 * and then runs each registered open callback.
 */
package com.welrivo.smart.alban.function.files.core.databases;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.media.db.MediumDao;
import dao.DirectoryDao;

/**
 * The media database: tables media and directories. The implementation is CleanDatabase_Impl.
 */
public abstract class CleanDatabase extends RoomDatabase {
    private static volatile CleanDatabase instance;

    public abstract MediumDao mediumDao();

    public abstract DirectoryDao directoryDao();

    public static CleanDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (CleanDatabase.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two databases; volatile makes the built instance visible to other
                // threads.
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), CleanDatabase.class, "clean.db").allowMainThreadQueries().build();
                }
            }
        }
        return instance;
    }

    // What Room's generated delegate does when the database opens
    public final void onDatabaseOpened(SupportSQLiteDatabase db) {
        this.mDatabase = db;
        internalInitInvalidationTracker(db);
        if (this.mCallbacks != null) {
            for (RoomDatabase.Callback callback : this.mCallbacks) {
                callback.onOpen(db);
            }
        }
    }
}
