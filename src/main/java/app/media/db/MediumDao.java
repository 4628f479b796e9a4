/*
 * Reads and writes rows of the media table through Room, or instead holds the views of a scan
 * screen so the same object can act as that screen's view binding. The constructor fixes which
 * role an instance has. The RoomDatabase constructor fills the fields with the database, entity
 * adapters and shared statements, while the view constructor stores layout views in those same
 * fields. Each query method acquires a pooled RoomSQLiteQuery, runs it through DBUtil, maps every
 * cursor row into a Medium in column order, then closes the cursor and releases the query. Each
 * write runs inside its own transaction, and only getRoot belongs to the view role.
 */
package app.media.db;

import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.viewbinding.ViewBinding;

import com.welrivo.smart.alban.function.files.core.models.Medium;

import displaybinding.ScanDisplayBinding;
import imageloading.MediumDeletionAdapter;
import imageloading.MediumInsertionAdapter;
import scanbinding.ScanLayoutBinding;

import java.util.ArrayList;

/**
 * Serves both as the media DAO and as a view binding; the fields hold either the
 * database objects or the views, depending on the constructor used.
 */
public final class MediumDao implements ViewBinding {
    /**
     * The nine fields are typed Object because each holds a Room object in the DAO role and a view
     * or nested binding in the view role, so every use casts to the type its constructor stored.
     */
    public final Object sharedStatementF;
    public final Object sharedStatementI;
    public final Object sharedStatementH;
    public final Object sharedStatementG;
    public final Object sharedStatementE;
    /**
     * Holds the RoomDatabase when built from a database and the root ConstraintLayout when built
     * from views; every DAO method and getRoot read their object from here.
     */
    public final Object database;
    public final Object deleteAdapter;
    public final Object insertAdapter;
    public final Object deleteByPathStatement;

    /**
     * Valid only on an instance made with the view constructor, where this field holds the
     * ConstraintLayout; on a database-built instance the cast throws ClassCastException.
     */
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return (ConstraintLayout) this.database;
    }
    /**
     * Builds the DAO role from one insertion adapter, one deletion adapter and shared statements
     * chosen by the integer passed to SharedStatement. They are created once here so that each
     * compiled statement can be reused across calls instead of being rebuilt per call.
     */
    public MediumDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
       this.insertAdapter = new MediumInsertionAdapter(this, roomDatabase, 2);
        this.deleteAdapter = new MediumDeletionAdapter(this, roomDatabase, 1);
        this.deleteByPathStatement = new SharedStatement(roomDatabase, 0);
        this.sharedStatementE = new SharedStatement(roomDatabase, 1);
        this.sharedStatementF = new SharedStatement(roomDatabase, 2);
        this.sharedStatementG = new SharedStatement(roomDatabase, 3);
        this.sharedStatementH = new SharedStatement(roomDatabase, 4);
        this.sharedStatementI = new SharedStatement(roomDatabase, 5);
        new SharedStatement(roomDatabase, 6);
    }

    /**
     * Deletes all given media in one transaction, so either every row goes or none do. If the
     * adapter throws, endTransaction runs without setTransactionSuccessful and rolls the batch
     * back. An empty array commits an empty transaction.
     */
    public final void delete(Medium... mediumArr) {
        RoomDatabase roomDatabase = (RoomDatabase) this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            ((EntityDeletionOrUpdateAdapter) this.deleteAdapter).handleMultiple(mediumArr);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Runs the statement built with index 0 and binds the given parent path as its single
     * parameter, binding SQL NULL when the path is null. The statement is acquired before the
     * transaction and released in the finally block after endTransaction, so it returns to the
     * shared slot even when execution fails.
     */
    public final void deleteByParentPath(String str) {
           RoomDatabase roomDatabase = (RoomDatabase) this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = (SharedSQLiteStatement) this.deleteByPathStatement;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(acquire);
        }
    }

     
    /**
     * Returns live media (deleted_ts = 0) larger than 10*1024*1024 = 10,485,760 bytes. A
     * 10,485,761-byte file qualifies, while one of exactly 10,485,760 bytes does not. No
     * parameters are bound, hence the argument count of 0 passed to acquire.
     */
    public final ArrayList<Medium> getLargeFiles() {
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts = 0 AND size > 10*1024*1024 COLLATE NOCASE", 0);
        RoomDatabase roomDatabase = (RoomDatabase) this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            // The list is sized from getCount so it need not grow while rows are copied. An empty
            // result yields an empty list, never null.
            ArrayList<Medium> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // Arguments follow the SELECT column order. Text columns 0, 1, 2 and 10 become
                // null when they are SQL NULL, the numeric columns are read directly, and
                // is_favorite at index 8 becomes true for any non-zero value. The leading null
                // fills Medium's first argument, which no column supplies.
                arrayList.add(new Medium(null, query.isNull(0) ? null : query.getString(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), query.getLong(3), query.getLong(4), query.getLong(5), query.getInt(6), query.getInt(7), query.getInt(8) != 0, query.getLong(9), query.isNull(10) ? null : query.getString(10)));
            }
            query.close();
            roomSQLiteQuery.release();
            return arrayList;
        } catch (Throwable th) {
            query.close();
            roomSQLiteQuery.release();
            throw th;
        }
    }

     
    /**
     * Trashed media are the rows with a non-zero deleted_ts. Every other listing here filters on
     * deleted_ts = 0, so outside this result a trashed row affects only the size grouping in
     * getDuplicateSizeMedia.
     */
    public final ArrayList<Medium> getTrashedMedia() {
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts != 0", 0);
        RoomDatabase roomDatabase = (RoomDatabase) this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            ArrayList<Medium> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new Medium(null, query.isNull(0) ? null : query.getString(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), query.getLong(3), query.getLong(4), query.getLong(5), query.getInt(6), query.getInt(7), query.getInt(8) != 0, query.getLong(9), query.isNull(10) ? null : query.getString(10)));
            }
            query.close();
            roomSQLiteQuery.release();
            return arrayList;
        } catch (Throwable th) {
            query.close();
            roomSQLiteQuery.release();
            throw th;
        }
    }

     
    /**
     * Matches live media whose parent_path contains '/Download' anywhere, for example
     * /storage/emulated/0/Download/pdf or a '/Downloads' folder. SQLite LIKE ignores ASCII case,
     * so '/download' matches too.
     */
    public final ArrayList<Medium> getDownloadMedia() {
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts = 0 AND parent_path LIKE '%/Download%' COLLATE NOCASE", 0);
         RoomDatabase roomDatabase = (RoomDatabase) this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            ArrayList<Medium> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new Medium(null, query.isNull(0) ? null : query.getString(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), query.getLong(3), query.getLong(4), query.getLong(5), query.getInt(6), query.getInt(7), query.getInt(8) != 0, query.getLong(9), query.isNull(10) ? null : query.getString(10)));
            }
            query.close();
            roomSQLiteQuery.release();
            return arrayList;
        } catch (Throwable th) {
            query.close();
            roomSQLiteQuery.release();
            throw th;
        }
    }

     
    /**
     * The subquery groups over every row, trashed ones included, while the outer filter keeps only
     * live rows. With sizes 500, 500 (trashed) and 700, the live 500-byte file is returned because
     * its size occurs twice, and the 700-byte file is not.
     */
    public final ArrayList<Medium> getDuplicateSizeMedia() {
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts = 0 AND (size IN (SELECT size FROM media GROUP BY size HAVING count(size) > 1 )) COLLATE NOCASE", 0);
        RoomDatabase roomDatabase = (RoomDatabase) this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            ArrayList<Medium> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new Medium(null, query.isNull(0) ? null : query.getString(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), query.getLong(3), query.getLong(4), query.getLong(5), query.getInt(6), query.getInt(7), query.getInt(8) != 0, query.getLong(9), query.isNull(10) ? null : query.getString(10)));
            }
            query.close();
            roomSQLiteQuery.release();
            return arrayList;
        } catch (Throwable th) {
            query.close();
            roomSQLiteQuery.release();
            throw th;
        }
    }

     
    /**
     * Matches parent_path exactly but under COLLATE NOCASE, so '/sdcard/DCIM' also finds rows
     * stored as '/sdcard/dcim'. Binding null produces parent_path = NULL, which SQL never
     * evaluates as true, so a null path returns an empty list.
     */
    public final ArrayList<Medium> getByParentPath(String str) {
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts = 0 AND parent_path = ? COLLATE NOCASE", 1);
        if (str == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, str);
        }
        RoomDatabase roomDatabase = (RoomDatabase) this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            ArrayList<Medium> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new Medium(null, query.isNull(0) ? null : query.getString(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), query.getLong(3), query.getLong(4), query.getLong(5), query.getInt(6), query.getInt(7), query.getInt(8) != 0, query.getLong(9), query.isNull(10) ? null : query.getString(10)));
            }
            query.close();
            roomSQLiteQuery.release();
            return arrayList;
        } catch (Throwable th) {
            query.close();
            roomSQLiteQuery.release();
            throw th;
        }
    }

     
    /**
     * Keeps live rows under 10*1024 = 10,240 bytes whose type equals 1. A 10,239-byte row of type
     * 1 is included, but a 10,240-byte row or a row of any other type is not.
     */
    public final ArrayList<Medium> getSmallImageMedia() {
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts = 0 AND size < 10*1024 AND  type = 1 COLLATE NOCASE", 0);
        RoomDatabase roomDatabase = (RoomDatabase) this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            ArrayList<Medium> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new Medium(null, query.isNull(0) ? null : query.getString(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), query.getLong(3), query.getLong(4), query.getLong(5), query.getInt(6), query.getInt(7), query.getInt(8) != 0, query.getLong(9), query.isNull(10) ? null : query.getString(10)));
            }
            query.close();
            roomSQLiteQuery.release();
            return arrayList;
        } catch (Throwable th) {
            query.close();
            roomSQLiteQuery.release();
            throw th;
        }
    }

    /**
     * Binds the requested type as a long into the single placeholder and returns every live row
     * whose type equals it. A type that no row has yields an empty list.
     */
    public final ArrayList<Medium> getByType(int i) {
             RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts = 0 AND type = ? COLLATE NOCASE", 1);
        roomSQLiteQuery.bindLong(1, i);
        RoomDatabase roomDatabase = (RoomDatabase) this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            ArrayList<Medium> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new Medium(null, query.isNull(0) ? null : query.getString(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), query.getLong(3), query.getLong(4), query.getLong(5), query.getInt(6), query.getInt(7), query.getInt(8) != 0, query.getLong(9), query.isNull(10) ? null : query.getString(10)));
            }
            query.close();
            roomSQLiteQuery.release();
            return arrayList;
        } catch (Throwable th) {
            query.close();
            roomSQLiteQuery.release();
            throw th;
        }
    }

    /**
     * Wraps the single insert in a transaction, so an exception from the adapter leaves no partial
     * write.
     */
    public final void insert(Medium medium) {
        RoomDatabase roomDatabase = (RoomDatabase) this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            ((EntityInsertionAdapter) this.insertAdapter).insert(medium);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Inserts the whole list in one transaction, so one failing element rolls back every element
     * inserted before it. The raw ArrayList resolves to the adapter's Iterable overload, which
     * inserts each element rather than the list as one entity.
     */
    public final void insertAll(ArrayList arrayList) {
           RoomDatabase roomDatabase = (RoomDatabase) this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            ((EntityInsertionAdapter) this.insertAdapter).insert(arrayList);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }
    /**
     * Lists every live row with no further filter. Here cleanup sits in finally, so both the
     * normal return and any exception close the cursor and release the query.
     */
    public final ArrayList<Medium> allMedia() {
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts = 0", 0);
        RoomDatabase roomDatabase = (RoomDatabase) this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            ArrayList<Medium> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new Medium(null, query.isNull(0) ? null : query.getString(0), query.getString(1), query.isNull(2) ? null : query.getString(2), query.getLong(3), query.getLong(4), query.getLong(5), query.getInt(6), query.getInt(7), query.getInt(8) != 0, query.getLong(9), query.isNull(10) ? null : query.getString(10)));
            }
            return arrayList;
        } finally {
            query.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Uses the statement built with index 1 and binds path to its single parameter. Unlike
     * deleteByParentPath it has no null branch, so callers pass a non-null path.
     */
    public final void deleteMediumPath(String path) {
        RoomDatabase roomDatabase = (RoomDatabase) this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement statement = (SharedSQLiteStatement) this.sharedStatementE;
        SupportSQLiteStatement acquire = statement.acquire();
        acquire.bindString(1, path);
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            statement.release(acquire);
        }
    }

      /**
       * Builds the view-binding role by storing the root layout, a barrier, two LinearLayouts, two
       * nested bindings, a RecyclerView and two TextViews in the fields the DAO role uses for Room
       * objects. An instance built here supports only getRoot, because every query or write would
       * fail when casting these views to Room types.
       */
      public MediumDao(ConstraintLayout constraintLayout, Barrier barrier, LinearLayout linearLayout, ScanDisplayBinding scanDisplayBinding, ScanLayoutBinding objectWrapper, LinearLayout linearLayout2, RecyclerView recyclerView, TextView textView, TextView textView2) {
        this.database = constraintLayout;
        this.insertAdapter = barrier;
        this.deleteAdapter = linearLayout;
        this.deleteByPathStatement = scanDisplayBinding;
        this.sharedStatementE = objectWrapper;
        this.sharedStatementF = linearLayout2;
        this.sharedStatementG = recyclerView;
        this.sharedStatementH = textView;
        this.sharedStatementI = textView2;
    }

}
