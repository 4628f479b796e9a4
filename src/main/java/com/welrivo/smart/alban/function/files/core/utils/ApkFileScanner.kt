/*
 * Queries MediaStore's external files table for rows whose _data path ends in ".apk" and keeps
 * only files that exist and have a nonzero length. Each kept file becomes a Medium of type 129
 * with a null id, the file's name, parent and length, and its last-modified time as both modified
 * and taken. The callback runs once on the calling thread with whatever was collected, even when
 * context is null or the query throws.
 */
package com.welrivo.smart.alban.function.files.core.utils

import android.content.Context
import android.provider.MediaStore
import com.welrivo.smart.alban.function.files.core.models.Medium
import java.io.File

/**
 * Finds the APK files MediaStore knows of and hands them over as media of type 129.
 */
class ApkFileScanner {

    fun scan(context: Context?, callback: (ArrayList<Medium>) -> Unit) {
        val result = ArrayList<Medium>()
        try {
            context?.contentResolver?.query(
                MediaStore.Files.getContentUri("external"),
                arrayOf("_data", "title", "date_modified"), "_data LIKE ?", arrayOf("%.apk"), null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // A row with a null _data is skipped instead of ending the scan.
                    val path = cursor.getString(0) ?: continue
                    val file = File(path)
                    if (!file.exists() || file.length() == 0L) continue
                    result.add(
                        Medium(null, file.name, path, file.parent, file.lastModified(), file.lastModified(),
                            file.length(), 129, 0, false, 0L, "")
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        callback(result)
    }
}
