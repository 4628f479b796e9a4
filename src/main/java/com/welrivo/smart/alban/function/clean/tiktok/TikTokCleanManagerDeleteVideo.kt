package com.welrivo.smart.alban.function.clean.tiktok

import model.CleanItem

/**
 * delete() results are ignored, so callbacks fire even when some files remain.
 */
internal fun deleteVideo(items: Set<CleanItem>, manager: TikTokCleanManager) {
  for (it in items) {
    val file = it.file
    file.delete()
  }

  // Callbacks are notified under a shared lock
  synchronized("delete") {
    for (l in manager.callbacks) {
      l.onDelete()
    }
  }
}
