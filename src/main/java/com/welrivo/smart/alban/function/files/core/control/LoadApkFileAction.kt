/*
 * Loads every non-deleted media row whose path ends in ".apk" directly through Room and posts the
 * list to provider.apkFiles. When kotlin.reflect.full.a_2.d accepts the current context, it also
 * starts an APK rescan that reports to ApkScanDone.
 */
package com.welrivo.smart.alban.function.files.core.control

import utils.ActivityUtils
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query as dbQuery
import com.welrivo.smart.alban.function.files.core.extensions.FileMediaUtils
import com.welrivo.smart.alban.function.files.core.models.Medium

internal class LoadApkFileAction(private val provider: FileDataProvider)
    : () -> Unit {

    override fun invoke() {
        val dao = FileMediaUtils.mediumDao(provider.app)
        // LIKE '%.apk' anchors the match at the end of full_path, and NOCASE ignores letter case,
        // so /x/Game.APK matches while /x/a.apk.bak does not. The query has no bound arguments,
        // hence the 0.
        val query = RoomSQLiteQuery.acquire(
            "SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts = 0 AND full_path LIKE '%.apk' COLLATE NOCASE",
            0
        )
        // Room must not run this blocking query inside a suspending transaction; the assert throws
        // if it is.
        val database = dao.database as RoomDatabase
        database.assertNotSuspendingTransaction()
        val cursor = dbQuery(database, query, false, null)
        val mediums = try {
            // Column indexes 0 to 10 follow the SELECT order exactly, so adding or reordering a
            // column in the SQL needs the same change here.
            val list = ArrayList<Medium>(cursor.count)
            while (cursor.moveToNext()) {
                val name = if (cursor.isNull(0)) null else cursor.getString(0)
                val fullPath = if (cursor.isNull(1)) null else cursor.getString(1)
                val parentPath = if (cursor.isNull(2)) null else cursor.getString(2)
                val lastModified = cursor.getLong(3)
                val dateTaken = cursor.getLong(4)
                val size = cursor.getLong(5)
                val type = cursor.getInt(6)
                val videoDuration = cursor.getInt(7)
                val isFavorite = cursor.getInt(8) != 0
                val deletedTs = cursor.getLong(9)
                val fileMd5 = if (cursor.isNull(10)) null else cursor.getString(10)
                list.add(
                    Medium(
                        null, name, fullPath, parentPath, lastModified, dateTaken, size,
                        type, videoDuration, isFavorite, deletedTs, fileMd5
                    )
                )
            }
            list
        } finally {
            // The finally block closes the cursor and releases the pooled query even if building a
            // Medium throws.
            cursor.close()
            query.release()
        }
        provider.apkFiles.postValue(mediums)

        if (kotlin.reflect.full.a_2.d(ActivityUtils.currentContext())) {
            provider.apkFileScanner.value.scan(provider.app, ApkScanDone(provider))
        }
    }
}
