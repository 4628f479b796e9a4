/*
 * Runs one unpaged query over the external MediaStore Files table for image, video, audio,
 * application and text MIME types. Each existing non-empty file is classified into a numeric type,
 * stored with insertMedium, and its parent folder recorded with insertPath, then totals are
 * refreshed. Nothing happens when the query returns no cursor.
 */
package com.welrivo.smart.alban.function.files.core.control

import android.provider.MediaStore
import com.welrivo.smart.alban.function.files.core.extensions.FileMediaUtils
import com.welrivo.smart.alban.function.files.core.models.Medium
import java.io.File
import util.log.DebugLog

internal fun FileDataProvider.scanMediaAllFiles() {
    val uri = MediaStore.Files.getContentUri("external")
    // Each ? is bound to one prefix pattern, so "image%" matches values such as image/jpeg. Rows
    // matching any of the five patterns are returned.
    val selection = "mime_type LIKE ? OR mime_type LIKE ? OR mime_type LIKE ? OR mime_type LIKE ? OR mime_type LIKE ?"
    val mimeTypes = mutableListOf(
        "image%",
        "video%",
        "audio%",
        "application%",
        "text%"
    )
    val cursor = this.app!!.contentResolver.query(
        uri,
        arrayOf("_id", "mime_type", "title", "_data", "_size", "date_modified"), selection, mimeTypes.toTypedArray(), null)
    val started = System.currentTimeMillis()
    if (cursor != null) {
        val mimeTypeIndex = cursor.getColumnIndexOrThrow("mime_type")
        val pathIndex = cursor.getColumnIndexOrThrow("_data")
        val sizeIndex = cursor.getColumnIndexOrThrow("_size")
        val timeIndex = cursor.getColumnIndexOrThrow("date_modified")
        val titleIndex = cursor.getColumnIndexOrThrow("title")
        while (cursor.moveToNext()) {
            try {
                val file: String = cursor.getString(pathIndex)
                cursor.getString(mimeTypeIndex)
                val title: String = cursor.getString(titleIndex)
                val size: Long = cursor.getLong(sizeIndex)
                var time: Long = cursor.getLong(timeIndex)
                // Fall back to the file's own timestamp for implausibly old values
                if (time <= 315504000000L) {
                    // The same fallback rule as in scanFilesByUri applies: values at or below
                    // 315504000000L are replaced by the file's lastModified.
                    try {
                        time = File(file).lastModified()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val lastIndexOf = file.substring(0, file.lastIndexOf("/"))
                // The checks run in order and the first match wins. They give 1, 2, 8 or 16, the
                // codes the Load actions read for photos, videos, audio and documents; anything
                // else becomes 32.
                val mediumType = if (com.bumptech.glide.c.z(file)) {
                    1
                } else if (com.bumptech.glide.c.C(file)) {
                    2
                } else if (com.bumptech.glide.c.x(file)) {
                    8
                } else if (com.bumptech.glide.c.y(file)) {
                    16
                } else {
                    32
                }
                val file2 = File(file)
                if (file2.length() != 0L && file2.exists()) {
                    val medium = Medium(null, title, file, lastIndexOf, time, time, size, mediumType, 0, false, 0L, "")
                    medium.toString()
                    DebugLog.log()
                    // Each row is written immediately rather than collected, so rows inserted
                    // before a later failure stay stored.
                    this.insertMedium(medium)
                    FileMediaUtils.insertPath(this.app!!, lastIndexOf)
                } else {
                    DebugLog.log()
                }
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
        cursor.close()
        val ss = (System.currentTimeMillis() - started) / 1000
        DebugLog.log()
        this.refreshTotals()
    }
}
