/*
 * A callback that receives the stored sections for one folder and deletes every stored Medium
 * whose path is missing from the freshly fetched curMedia.
 */
package com.welrivo.smart.alban.function.files.core.control

import com.welrivo.smart.alban.function.files.core.extensions.FileMediaUtils
import com.welrivo.smart.alban.function.files.core.models.Medium
import app.media.Section

internal class GotDirectoriesAction(
    private val provider: FileDataProvider,
    private val curMedia: ArrayList<Medium>
) : (ArrayList<Section>) -> Unit {

    override fun invoke(it: ArrayList<Section>) {
        val list = ArrayList<Medium>()
        // Entries that are not Medium are dropped by the cast and null check. For example, stored
        // a, b, c compared against curMedia a, c deletes only b.
        it
            .filter { stored -> curMedia.none { it.path == (stored as? Medium)?.path } }
            .map { it as? Medium }
            .forEach {
                if (it?.path != null) {
                    list.add(it)
                }
            }
        FileMediaUtils.mediumDao(provider.app!!)
            .delete(*list.toTypedArray())
    }
}
