package com.welrivo.smart.alban.function.files.ui.util

import android.media.MediaScannerConnection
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
            // Each entry is removed from MediaStore before its file is deleted, and every path is
            // queued for the scan.
            for(item in deleteList){
                media.add(item.item.path)
                FileMediaUtils.removeFromMediaStore(context, item.item.path)
                val file = File(item.item.path)
                if(file.exists()){
                    file.delete()
                }
            }
            val baseUrl = MCApp.baseUrl
            // A single scan runs after all deletions; an earlier exception skips it.
            MediaScannerConnection.scanFile(ActivityUtils.getAppContext(), media.toTypedArray(), null, null)
        } catch (e: Exception) {
        }
    }
}
