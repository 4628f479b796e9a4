/*
 * Flattens the similar-photo groups from a scan into one item list and hands it to handSimilarTask
 * under the similar-image media type.
 */
package com.welrivo.smart.alban.function.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import photo.SimilarPhotoGroup as SimilarGroup
import photo.SimilarPhotoItem as SimilarItem

suspend fun MainViewModel.onScanSuccess(groups: List<SimilarGroup>) {
    val list = mutableListOf<SimilarItem>()
    // The items from all groups go into one list in group order. Empty groups add nothing.
    for (similarGroup in groups) list.addAll(similarGroup.items)
    withContext(Dispatchers.Main) {
        // launch does not wait, so onScanSuccess returns before handSimilarTask finishes. That
        // work is cancelled if viewModelScope is cleared.
        viewModelScope.launch { handSimilarTask(list, "media_type_similar_image") }
    }
}
