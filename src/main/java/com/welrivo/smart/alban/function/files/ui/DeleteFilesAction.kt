/*
 * Deletes every file except the first in each duplicate group of the activity's list, and reports
 * each removed path to FileMediaUtils and then to the media scanner. It then reloads the
 * provider's data. Emptying the page's lists and refreshing the size text is posted with
 * runOnUiThread.
 */
package com.welrivo.smart.alban.function.files.ui

import android.content.Context
import android.media.MediaScannerConnection
import utils.ActivityUtils
import com.welrivo.smart.alban.function.files.core.extensions.FileMediaUtils
import java.io.File

private class DeleteFilesAction(
    private val activity: MaxCFileManagerDuplicateFileActivity
) : () -> Unit {

    companion object {
        /**
         * Both lists are emptied before updateTotalSize runs, so the size reads 0KB and the clean
         * button is disabled.
         */
        fun clearAndRefresh(activity: MaxCFileManagerDuplicateFileActivity) {
            activity.duplicateFiles.clear()
            activity.selectedItems.clear()
            activity.updateTotalSize()
        }
    }

    override fun invoke() {

        try {
            val duplicateFiles = activity.duplicateFiles
            val arr = ArrayList<String?>()
            for (group in duplicateFiles) {
                var childPosition = 0
                for (child in group.mediums) {

                    // The first file of each group is kept; the others are deleted.
                    if (childPosition > 0) {
                        val size = child.item.size
                        val file = File(child.item.path)
                        // A path that no longer exists still counts as removed. Only a failed
                        // delete of an existing file skips the notifications.
                        if (file.exists()) {
                            if (!file.delete()) {
                                // The position must advance here too, because continue bypasses
                                // the increment at the end of the loop.
                                childPosition++
                                continue
                            }
                        }
                        arr.add(child.item.path)
                        val context: Context? = activity.applicationContext
                        context?.let {
                            FileMediaUtils.notifyFileDeleted(
                                context,
                                child.item.path!!
                            )
                        }

                    }
                    childPosition++
                }
            }
            val array = arr.toTypedArray()
            // A single scan covers every removed path. If anything above throws, the scan is
            // skipped, but the reload and clearing below still run.
            MediaScannerConnection.scanFile(ActivityUtils.getTopActivity(), array, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        activity.fileDataProvider.reloadAllData()
        activity.runOnUiThread { clearAndRefresh(activity) }
    }
}
