package com.welrivo.smart.alban.function.files.ui.util

import android.media.MediaScannerConnection
import com.welrivo.smart.alban.MCApp
import com.welrivo.smart.alban.function.files.core.extensions.FileMediaUtils
import com.welrivo.smart.alban.function.files.core.models.DuplicateFile
import utils.ActivityUtils
import java.io.File

class DeleteDuplicateFilesAction(
    private val deleteList: List<DuplicateFile>,
    private val context: MCApp
) {
    open suspend operator fun invoke() {
        val media: MutableList<String> = ArrayList()
        // A media store failure for one file is logged, and the loop goes on to the later files
        // and the scan.
        try {
            for (deleteFile in deleteList) {
                // The first file of each duplicate group is kept, the others are deleted
                for ((index1, item) in deleteFile.mediums.withIndex()) {
                    if (index1 > 0) {
                        val file = File(item.item.path)
                        if(file.exists()){
                            file.delete()
                        }
                        // The path is queued for the scan even when the file was already missing.
                        media.add(item.item.path)
                        try {
                            FileMediaUtils.removeFromMediaStore(context, item.item.path)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            val baseUrl = MCApp.baseUrl
            // A single scan covers every removed path after the loop, with no MIME types and no
            // callback.
            MediaScannerConnection.scanFile(ActivityUtils.getAppContext(), media.toTypedArray(), null, null)
        } catch (e: Exception) {
        }
    }

}
