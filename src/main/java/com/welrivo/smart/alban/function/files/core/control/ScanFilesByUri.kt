/*
 * Pages through one MediaStore collection and turns each row that points at an existing non-empty
 * file into a Medium of the given type. Each page is handed to keepMedia and postScanResult, and
 * at the end the stored list for that type is posted to the matching provider list. The page
 * counter is provider state: it is reset to 1 on entry and advanced after each page.
 */
package com.welrivo.smart.alban.function.files.core.control

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.welrivo.smart.alban.function.files.core.extensions.FileMediaUtils
import com.welrivo.smart.alban.function.files.core.models.Medium
import java.io.File
import util.log.DebugLog

internal fun FileDataProvider.scanFilesByUri(
    uri: Uri,
    type: Int
) {
    var cursor: Cursor? = null
    this.page = 1
    // Query the media store page by page until a page comes back smaller than the page size
    while (true) {
        val page22 = this.page
        val bundle = Bundle()
        val pageSize2 = this.pageSize
        bundle.putInt("android:query-arg-limit", pageSize2)
        // The offset skips earlier pages. With pageSize 500, page 3 gives offset 1000, covering
        // rows 1001 to 1500.
        val offset = (page22 - 1) * pageSize2
        bundle.putInt("android:query-arg-offset", offset)
        val projection = arrayOf("_id", "title", "_data", "_size", "date_modified")
        val context: Context = this.app!!
        // From API 26, the limit and offset go in the query-argument Bundle. Older releases pass a
        // sort string built from "date_modified ASC LIMIT ", the page size, " OFFSET " and the
        // offset.
        if (Build.VERSION.SDK_INT >= 26) {
            cursor = com.bytedance.adsdk.IL.ldr.a_2.h(context.contentResolver, uri, projection, bundle)
        } else {
            val sortOrder = androidx.compose.animation.a_2.s("date_modified ASC LIMIT ", pageSize2, " OFFSET ", offset)
            cursor = context.contentResolver.query(uri, arrayOf("_id", "title", "_data", "_size", "date_modified"), null, null, sortOrder)
        }
        val started = System.currentTimeMillis()
        if (cursor != null) {
            val tmpList = ArrayList<Medium>()
            val titleIndex = cursor.getColumnIndexOrThrow("title")
            val dataIndex = cursor.getColumnIndexOrThrow("_data")
            val sizeIndex = cursor.getColumnIndexOrThrow("_size")
            val modifiedIndex = cursor.getColumnIndexOrThrow("date_modified")

            while (cursor.moveToNext()) {
                try {
                    val path: String = cursor.getString(dataIndex)
                    val title: String = cursor.getString(titleIndex)
                    val size: Long = cursor.getLong(sizeIndex)
                    var modified: Long = cursor.getLong(modifiedIndex)
                    // Fall back to the file's own timestamp for implausibly old values
                    if (modified <= 315504000000L) {
                        try {
                            modified = File(path).lastModified()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // The parent path is everything before the last slash; for example,
                    // /sdcard/DCIM/a.jpg gives /sdcard/DCIM. A path with no slash makes substring
                    // throw, and the catch below skips that row.
                    val lastIndexOf = path.lastIndexOf("/")
                    val path2 = path.substring(0, lastIndexOf)
                    val file2 = File(path)
                    // Zero-length or missing files are left out; a row that fails either check is
                    // only logged.
                    if (file2.length() != 0L && file2.exists()) {
                        val medium = Medium(null, title, path, path2, modified, modified, size, type, 0, false, 0L, "")
                        tmpList.add(medium)
                    } else {
                        DebugLog.log()
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
            // Each page goes to keepMedia first. postScanResult then receives the type's stored
            // list, read after keepMedia, together with this page.
            this.keepMedia(tmpList)
            val isused = (System.currentTimeMillis() - started) / 1000
            DebugLog.log()
            val concurrent = FileMediaUtils.mediumDao(this.app)
                .getByType(type)
            this.postScanResult(concurrent, tmpList)
            this.page++
        }
        val pageCount: Int? = cursor?.count
        cursor?.close()
        // The loop stops when the query returns no cursor or a short page. With pageSize 500 and
        // 1200 rows, the pages hold 500, 500 and 200; with exactly 1000 rows, a third, empty page
        // ends it.
        if (pageCount == null || pageCount < this.pageSize) {
            break
        }
    }
    if (cursor != null) {
        cursor.close()
    }
    val concurrent = FileMediaUtils.mediumDao(this.app)
        .getByType(type)
    // Only types 1, 2 and 8 are published here, and only videos also go to postDerived. Any other
    // type leaves those lists untouched.
    when (type) {
        1 -> this.photoFiles.postValue(concurrent)
        2 -> {
            this.videoFiles.postValue(concurrent)
            this.postDerived(concurrent)
        }
        8 -> this.audioFiles.postValue(concurrent)
    }
}
