/*
 * Stores similar-photo items in the entry for mediaType. It totals their sizes as formatted
 * content, reports them via updateMediaSize, and swaps that entry's media in mediaItems.
 */
package com.welrivo.smart.alban.function.main

import com.welrivo.smart.alban.function.util.formatSizeBinary
import photo.SimilarPhotoItem as SimilarItem

suspend fun MainViewModel.handSimilarTask(listMedium: List<SimilarItem>, mediaType: String) {
    val list = mediaTypeItems.filter { it.id == mediaType }
    // Only the first matching entry is used. With no match the function returns.
    val emptyMediaItem = list.getOrNull(0) ?: return
    with(emptyMediaItem) {
        val totalSize = listMedium.fold(0L) { acc, next -> acc + next.size }
        content = formatSizeBinary(totalSize, true)
        updateMediaSize(mediaType,totalSize)
        // The base is mediaItems once it holds entries, so results stored earlier for other types
        // are kept. When it is empty, mediaTypeItems is used.
        val data =
            (if (mediaItems.isEmpty()) mediaTypeItems else mediaItems).map { if (it.id == id) it.copyWithContent(formatSizeBinary(totalSize, true)).apply {
                media.clear()
                media.addAll(listMedium)
                if (media.isEmpty()) media.add("null")
            } else it }
        // The clear comes after data is built, because the map may read from mediaItems.
        mediaItems.clear()
        mediaItems.addAll(data)
    }
}
