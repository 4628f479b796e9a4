package com.ralrobex.garbagescanner.utils

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import apk.ApkFileInfo
import apk.ApkItem
import apk.AppPackageItem
import bean.GarbageItemBean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object GarbageUtils {
    /** The scanners' shared dispatcher, made on first use. */
    @JvmField
    val lazyValue: Lazy<CoroutineDispatcher> = lazy { Dispatchers.IO.limitedParallelism(8) }

    @JvmStatic
    fun getDispatcher(): CoroutineDispatcher = lazyValue.value

    @JvmStatic
    fun getTotalSize(list: List<GarbageItemBean>): Long = list.sumOf { it.size }

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** The icon inside a package file, or null when the file cannot be read as a package. */
    @JvmStatic
    fun getApkIcon(context: Context, path: String): Drawable? = try {
        val pm = context.packageManager
        pm.getPackageArchiveInfo(path, 0)?.applicationInfo?.let {
            it.sourceDir = path
            it.publicSourceDir = path
            it.loadIcon(pm)
        }
    } catch (e: Exception) {
        null
    }

    /** What the scan and clean screens show for an item: its name, else its path. */
    @JvmStatic
    fun getItemLabel(item: GarbageItemBean): String? = item.name.takeIf { it.isNotEmpty() } ?: when (item) {
        is ApkItem -> item.path
        is ApkFileInfo -> item.filePath
        is AppPackageItem -> item.filePath
        else -> null
    }
}
