/*
 * Finds APK files in shared storage on a background coroutine and builds an ApkData entry for each
 * one the package manager can read. Installed package names are collected first. The media store
 * is then queried for paths ending in .apk, newest first. Each path is parsed twice, once with the
 * given manager and once with the top activity's manager, and a file is kept only when both parses
 * succeed.
 */
package com.welrivo.smart.alban.function.files.core.utils

import android.content.pm.PackageManager
import android.provider.MediaStore
import utils.ActivityUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.log.DebugLog
import app.media.ApkData
import com.welrivo.smart.alban.function.base.BaseFragment
import java.io.File

object Utils {

    fun loadApkFiles(
        manager: PackageManager,
        callback: BaseFragment?
    ) {
        // The work runs in a new IO-dispatcher scope, so loadApkFiles returns before any file is
        // read.
        CoroutineScope(Dispatchers.IO).launch {
            val result = ArrayList<ApkData>()
            val pmi = manager.getInstalledPackages(0)
            // Installed package names, checked later to set each entry's final flag when its
            // package is already installed.
            val list = ArrayList<String>()
            for (packageInfo in pmi) {
                val pkn = packageInfo.packageName
                list.add(pkn)
            }
            val uri = MediaStore.Files.getContentUri("external")
            val projection = arrayOf(
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.MIME_TYPE
            )
            val resolver = ActivityUtils.getTopActivity().contentResolver
            // Only rows whose path ends in .apk match. Rows come back sorted by modification date
            // ascending, so walking from the last row backwards yields the newest files first.
            val cursor = resolver.query(uri, projection, "_data LIKE '%.apk'", null, MediaStore.Files.FileColumns.DATE_MODIFIED)
            val paths = ArrayList<String>()
            if (cursor != null) {
                if (cursor.moveToLast()) {
                    do {
                        // Column indexes follow the projection order: 0 is the path, 1 the title
                        // and 2 the MIME type.
                        val path = cursor.getString(0)
                        cursor.getString(1)
                        val mimeType = cursor.getString(2)
                        paths.add(path)
                    } while (cursor.moveToPrevious())
                }
                cursor.close()
            }
            for (i in 0 until paths.size) {
                val path = paths[i]
                val file = File(path)
                // A file that throws while being parsed is logged and treated like one that cannot
                // be parsed, so it is skipped instead of ending the scan.
                var info = try {
                    manager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (info != null) {
                    // Pointing sourceDir and publicSourceDir at the archive path lets loadIcon and
                    // loadLabel read resources from the APK file itself.
                    val appInfo = info.applicationInfo!!
                    appInfo.sourceDir = path
                    appInfo.publicSourceDir = path
                    val pm = ActivityUtils.getTopActivity().packageManager
                    val pkg = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES)
                    val appInfo2 = pkg?.applicationInfo
                    if (appInfo2 != null) {
                        appInfo2.sourceDir = path
                        appInfo2.publicSourceDir = path
                    }
                    // The entry is added only when the second parse, through the top activity's
                    // manager, also returns application info.
                    if (appInfo2 == null) continue
                    val logo = appInfo.loadIcon(manager)
                    val appLabel = appInfo.loadLabel(manager).toString()
                    val appSize = file.length()
                    val modified = file.lastModified()
                    val versionCode = info.versionCode
                    val versionName = info.versionName
                    val pkName = info.packageName
                    // The last argument is true when a package with the same name is installed, by
                    // lookup in the list built above.
                    result.add(
                        ApkData(
                            logo,
                            path,
                            appLabel,
                            versionCode,
                            versionName,
                            appSize,
                            modified,
                            pkName,
                            list.contains(info.packageName)
                        )
                    )
                }
            }
            DebugLog.i()
        }
    }
}
