/*
 * Implements the Room database over the media and directories tables, handing out one MediumDao
 * and one DirectoryDao, each created on first use. The DAO getters read a volatile field and fall
 * back to a lock, so concurrent callers share a single instance. createOpenHelper wires the schema
 * callback and the identity hashes into the SQLite helper. clearAllTables empties both tables, and
 * the invalidation tracker watches both so observers of either table learn of changes.
 */
package com.welrivo.smart.alban.function.files.core.databases;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.CleanDatabaseCallback;
import dao.DirectoryDao;
import app.media.db.MediumDao;

public final class CleanDatabase_Impl extends CleanDatabase {
    public volatile MediumDao _mediumDao;
    public volatile DirectoryDao _dirtoryDao;

    @Override // CleanDatabase
    public final DirectoryDao directoryDao() {
        DirectoryDao directoryDao;
        // The unlocked read of the volatile field serves the common case. The second check inside
        // the lock stops two threads that both saw null from creating two DAOs.
        if (this._dirtoryDao != null) {
            return this._dirtoryDao;
        }
        synchronized (this) {
            try {
                if (this._dirtoryDao == null) {
                    this._dirtoryDao = new DirectoryDao(this);
                }
                directoryDao = this._dirtoryDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return directoryDao;
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Must be called off the main thread. Both deletes commit together in one transaction, and
        // VACUUM runs only after the transaction has ended, because SQLite refuses VACUUM inside
        // one.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `media`");
            writableDatabase.execSQL("DELETE FROM `directories`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The FULL checkpoint first moves the write-ahead log into the main file, so the
            // VACUUM that follows can reclaim the freed pages.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // Both tables are registered with no shadow tables or views, so a write to either one
        // notifies its observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "media", "directories");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Room compares these two hash strings with the identity recorded in an existing database
        // file and refuses to open it on a mismatch.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new CleanDatabaseCallback(this), "7497e4283040154dd393bd6245fad0a7", "640754fdeb390951d1912b98610d273e");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // androidx.room.RoomDatabase
    public final List getAutoMigrations(Map map) {
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final Map getRequiredTypeConverters() {
        // Neither DAO needs a type converter, so each maps to an empty list.
        HashMap hashMap = new HashMap();
        Class<MediumDao> cls = MediumDao.class;
        hashMap.put(cls, Collections.emptyList());
        Class<DirectoryDao> cls2 = DirectoryDao.class;
        hashMap.put(cls2, Collections.emptyList());
        return hashMap;
    }

    @Override // CleanDatabase
    public final MediumDao mediumDao() {
        MediumDao mediumDao;
        if (this._mediumDao != null) {
            return this._mediumDao;
        }
        synchronized (this) {
            try {
                if (this._mediumDao == null) {
                    this._mediumDao = new MediumDao(this);
                }
                mediumDao = this._mediumDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return mediumDao;
    }
}
