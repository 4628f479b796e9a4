/*
 * Decides whether a full media rescan is needed by comparing two _id values read from MediaStore
 * with the ones saved after the last successful refresh. When they differ, it starts
 * FileMediaUtils.scanAll with GetDirectoriesAction. Nothing runs unless kotlin.reflect.full.a_2.d
 * accepts the application.
 */
package com.welrivo.smart.alban.function.files.core.control

import android.provider.MediaStore
import com.welrivo.smart.alban.function.files.core.extensions.FileMediaUtils
import util.log.DebugLog
import settings.AppSettings
import app.tracker.EventTracker

internal class SetupLatestMediaIdAction(private val provider: FileDataProvider)
    : () -> Unit {

    override fun invoke() {
        if (
            kotlin.reflect.full.a_2.d(provider.app)) {
            val app = provider.app!!
            val contentUri = MediaStore.Files.getContentUri("external")
            val projection = arrayOf("_id")
            // Takes the _id of the first row when the Files table is ordered by _id. No cursor, no
            // rows, or any exception gives 0.
            provider.lastMediaId = try {
                val cursor = EventTracker.queryOrderedBy(app, contentUri, projection, "_id")
                cursor?.use {
                    if (cursor.moveToFirst()) kotlin.jvm.internal.p_2.z(cursor, "_id") else 0L
                } ?: 0L
            } catch (e: Exception) {
                0L
            }
            val app1 = provider.app!!
            val contentUri1 = MediaStore.Files.getContentUri("external")
            val projection1 = arrayOf("_id")
            provider.lastMediaDateId = try {
                // The second value is the _id of the first row when ordered by datetaken, so a
                // change seen in that ordering also triggers a rescan even when the first value
                // matches.
                val cursor = EventTracker.queryOrderedBy(app1, contentUri1, projection1, "datetaken")
                cursor?.use {
                    if (cursor.moveToFirst()) kotlin.jvm.internal.p_2.z(cursor, "_id") else 0L
                } ?: 0L
            } catch (e: Exception) {
                0L
            }
            val prefs = AppSettings.prefs
            // Missing keys read as -1. Because a failed lookup gives 0, a first run rescans even
            // when both lookups fail.
            val savedMediaId = prefs.getLong("last_media_id", -1L)
            val savedMediaDateId = prefs.getLong("last_media_date_id", -1L)

            DebugLog.log()
            // Rescan only when the newest media entries differ from the stored ones
            if (provider.lastMediaId == savedMediaId && provider.lastMediaDateId == savedMediaDateId) {
                DebugLog.log()
            } else {
                DebugLog.log()
                try {
                    // scanStartTime is set just before scanning so that GetDirectoriesAction can
                    // measure the elapsed time. The IDs are saved there only if its refresh had no
                    // failure.
                    provider.scanStartTime = System.currentTimeMillis()
                    FileMediaUtils.scanAll(
                        provider.app!!,
                        GetDirectoriesAction(provider)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
