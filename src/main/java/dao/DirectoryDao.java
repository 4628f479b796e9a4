/*
 * Reads and writes the directories table through a RoomDatabase. insert, delete and deleteByPath
 * each run in their own transaction and commit only if the write finishes without throwing. getAll
 * maps every row to a Directory. The adapters and the shared statement are built once in the
 * constructor and reused on every call.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

import app.media.Directory;
import app.media.db.SharedStatement;
import imageloading.MediumDeletionAdapter;
import imageloading.MediumInsertionAdapter;

/**
 * DAO of the directories table.
 */
public final class DirectoryDao {
    public final RoomDatabase database;
    private final EntityInsertionAdapter insertAdapter;
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    private final SharedSQLiteStatement deleteByPathStatement;

    public DirectoryDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new MediumInsertionAdapter(this, database, 0);
        this.deleteAdapter = new MediumDeletionAdapter(this, database, 0);
        this.deleteByPathStatement = new SharedStatement(database, 6);
    }

    public final void insert(Directory directory) {
        // Room's check that this blocking call is not made inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(directory);
            // The transaction is marked successful only after the insert returns. If the insert
            // throws, endTransaction in the finally block rolls it back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void delete(Directory directory) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteAdapter.handle(directory);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void deleteByPath(String path) {
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and its one argument is bound at
        // index 1. The finally block releases it even when the update throws, so the statement can
        // be used again.
        SupportSQLiteStatement acquire = deleteByPathStatement.acquire();
        acquire.bindString(1, path);
        database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByPathStatement.release(acquire);
        }
    }

    public final ArrayList<Directory> getAll() {
        // 0 arguments, because the query has no placeholders. The column order here fixes the
        // cursor indexes 0 to 10 read below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id, path, thumbnail, filename, media_count, last_modified, date_taken, size, location, media_types, sort_value FROM directories", 0);
        database.assertNotSuspendingTransaction();
        // false and null mean the cursor is not copied and no cancellation signal is used.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Sized to the row count, so adding rows never grows the list.
            ArrayList<Directory> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL id stays null, while a NULL thumbnail or filename becomes "". For
                // example, a row with thumbnail NULL gives a Directory with thumbnail "". The last
                // three arguments, 0, 0 and true, are fixed values and not read from the table.
                list.add(new Directory(cursor.isNull(0) ? null : cursor.getLong(0), cursor.getString(1),
                        cursor.isNull(2) ? "" : cursor.getString(2), cursor.isNull(3) ? "" : cursor.getString(3),
                        cursor.getInt(4), cursor.getLong(5), cursor.getLong(6), cursor.getLong(7), cursor.getInt(8),
                        cursor.getInt(9), cursor.getString(10), 0, 0, true));
            }
            return list;
        } finally {
            // Closing the cursor and releasing the query happen in finally, so both run even if
            // mapping a row throws.
            cursor.close();
            query.release();
        }
    }
}
