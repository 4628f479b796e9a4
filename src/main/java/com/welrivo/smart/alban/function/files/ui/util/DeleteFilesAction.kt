/*
 * Deletes the selected files from disk and from the media store, then makes one media scanner
 * request for every selected path. A failure on one item is logged and skipped, so the remaining
 * items and the final scan still run.
 */
package com.welrivo.smart.alban.function.files.ui.util

import android.media.MediaScannerConnection
import android.util.Log
import com.welrivo.smart.alban.MCApp
import com.welrivo.smart.alban.function.files.core.extensions.FileMediaUtils
import com.welrivo.smart.alban.function.files.core.models.SelectItem
import utils.ActivityUtils
import java.io.File

class DeleteFilesAction(
    private val deleteList: List<SelectItem>,
    private val context: MCApp
) {
    open suspend operator fun invoke() {
        val media: MutableList<String> = ArrayList()
        try {
            for(item in deleteList){
                media.add(item.item.path)
                // The path is queued for the scan before any removal, so it is rescanned even when
                // removal or deletion throws.
                try {
                    FileMediaUtils.removeFromMediaStore(context, item.item.path)
                    val file = File(item.item.path)
                    // A missing file is skipped here, but its media store entry has already been
                    // removed above.
                    if(file.exists()){
                        file.delete()
                    }
                } catch (e: Exception) {
                    Log.w("DeleteFilesAction", "Failed to delete " + item.item.path, e)
                }
            }
            val baseUrl = MCApp.baseUrl
            // A single scan runs after all deletions; a failing item does not skip it.
            MediaScannerConnection.scanFile(ActivityUtils.getAppContext(), media.toTypedArray(), null, null)
        } catch (e: Exception) {
            Log.w("DeleteFilesAction", "Failed to scan deleted files", e)
        }
    }
}
