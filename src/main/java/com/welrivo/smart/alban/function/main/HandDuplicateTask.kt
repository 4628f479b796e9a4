/*
 * Stores duplicate-file results in the entry for mediaType. It sums their sizes, formats and
 * reports the total, then rebuilds mediaItems with that entry's media replaced.
 */
package com.welrivo.smart.alban.function.main

import com.welrivo.smart.alban.function.files.core.models.DuplicateFile
import com.welrivo.smart.alban.function.util.formatSizeBinary

suspend fun MainViewModel.handDuplicateTask(listMedium: List<DuplicateFile>, mediaType: String) {
    val list = mediaTypeItems.filter { it.id == mediaType }
    // If no entry in mediaTypeItems has this id, the function returns and mediaItems is left as it
    // was.
    val emptyMediaItem = list.getOrNull(0) ?: return
    with(emptyMediaItem) {
        val totalSize = listMedium.fold(0L) { acc, next -> acc + next.size }
        content = formatSizeBinary(totalSize, true)
        updateMediaSize(mediaType,totalSize)
        // The rebuild always starts from mediaTypeItems. Entries of other types therefore take
        // their mediaTypeItems values, not the current mediaItems.
        val data =
            mediaTypeItems.map { if (it.id == id) it.copyWithContent(formatSizeBinary(totalSize, true)).apply {
                media.clear()
                media.addAll(listMedium)
                // An empty duplicate list is stored as the string "null", so media is never empty.
                if (media.isEmpty()) media.add("null")
            } else it }
        mediaItems.clear()
        mediaItems.addAll(data)
    }
}
