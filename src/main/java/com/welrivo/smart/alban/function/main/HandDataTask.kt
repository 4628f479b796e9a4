/*
 * Takes a scanned list of media and stores it in the matching media-type entry. It sums the sizes,
 * shows the total as formatted text, reports it through updateMediaSize and replaces that entry's
 * media inside mediaItems.
 */
package com.welrivo.smart.alban.function.main

import com.welrivo.smart.alban.function.files.core.models.Medium
import com.welrivo.smart.alban.function.util.formatSizeBinary

suspend fun MainViewModel.handDataTask(listMedium: List<Medium>, mediaType: String, def: Any) {
    val list = mediaTypeItems.filter { it.id == mediaType }
    // Only the first entry whose id equals mediaType is used. If nothing matches, the function
    // returns without changing anything.
    val emptyMediaItem = list.getOrNull(0) ?: return
    with(emptyMediaItem) {
        // Sizes are summed as Long, so 1024 and 2048 give 3072. An empty list gives 0.
        val totalSize = listMedium.fold(0L) { acc, next -> acc + next.size }
        content = formatSizeBinary(totalSize, true)
        updateMediaSize(mediaType,totalSize)
        val data =
            (if (mediaItems.isEmpty()) mediaTypeItems else mediaItems).map { if (it.id == id) it.copyWithContent(formatSizeBinary(totalSize, true)).apply {
                media.clear()
                media.addAll(listMedium)
                // If the result is empty, the entry holds def instead, so its media list never
                // ends up empty.
                if (media.isEmpty()) media.add(def)
            } else it }
        // data is built before the clear because the map above may read from mediaItems itself.
        mediaItems.clear()
        mediaItems.addAll(data)
    }
}
