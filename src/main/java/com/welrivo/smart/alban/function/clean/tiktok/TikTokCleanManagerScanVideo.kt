/*
 * Walks each configured clean path under external storage, collecting items into one list through
 * listVideoFiles. A folder that is missing or empty sends listeners an immediate empty list. The
 * gathered list goes out once at the end, only if the scope is still active.
 */
package com.welrivo.smart.alban.function.clean.tiktok

import android.os.Environment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import model.CleanItem

internal suspend fun scanVideo(scope: CoroutineScope, manager: TikTokCleanManager) {
  val files = arrayListOf<CleanItem>()
  for (cleanPath in TikTokCleanManager.cleanPaths) {
    val file = File(Environment.getExternalStorageDirectory().absoluteFile, cleanPath.path)
    println("tikTok: file: ${file.path}")
    val children = file.listFiles()
    println("tikTok: children.size: ${children?.size}")
    // listFiles gives null for a missing or unreadable folder, and that case is handled like an
    // empty one.
    if (children.isNullOrEmpty()) {
      TikTokCleanManager.notifyListeners(manager, arrayListOf())
      continue
    }
    manager.listVideoFiles(file, files)
  }
  if (scope.isActive) {
    TikTokCleanManager.notifyListeners(manager, files)
  }
}
