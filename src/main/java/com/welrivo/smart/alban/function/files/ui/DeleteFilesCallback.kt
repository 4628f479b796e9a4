/*
 * Deletes the activity's selected files from disk and from the media store, then updates the
 * activity's in-memory folder groups to match. invoke first handles every selected path, then asks
 * MediaScannerConnection to scan all the collected paths in one call. After that it updates
 * mediaGroups by one of three routes, chosen by whether the all tab is current and whether
 * selectAll is set. Each route ends by posting an ActivityRunnable with its own code (0, 1 or 2)
 * to the UI thread. The companion functions clear selectedItems and then either rebuild or refresh
 * the tabs and the list.
 */
package com.welrivo.smart.alban.function.files.ui

import android.media.MediaScannerConnection
import com.welrivo.smart.alban.MCApp
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.files.core.extensions.FileMediaUtils
import com.welrivo.smart.alban.function.files.core.models.Medium
import app.tracker.EventTracker
import java.io.File

/**
 * Used as a plain function value. It reads and changes the activity's selectedItems and
 * mediaGroups directly, so selectedItems must still hold the items to delete when it is invoked.
 */
internal class DeleteFilesCallback (private val activity: MaxCFileManagerActivity) : () -> Unit {
    override operator fun invoke() {
        val paths = ArrayList<String>()
        // A media store failure for one item is logged, and the loop goes on to the later items
        // and the scan call.
        try {
            for (item in activity.selectedItems) {
                paths.add(item.item.path)
                try {
                    FileMediaUtils.removeFromMediaStore(activity.context, item.item.path)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val file = File(item.item.path)
                if (file.exists()) {
                    // A file that no longer exists is skipped, but its path stays in paths, so it
                    // is still scanned below.
                    file.delete()
                }
            }
            // The scan runs once for the whole batch, after every file is handled. An exception
            // here, or in the loop outside the inner try, drops the rest of this block, but the
            // group updates below still run.
            MediaScannerConnection.scanFile(MCApp.instance, paths.toTypedArray(), null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // On a folder tab, only the all group and that folder's group are touched. On the all tab,
        // each item's own folder is looked up instead.
        if (activity.currentTabKey != MaxCFileManagerActivity.allTabKey) {
            val allMedia = activity.mediaGroups[MaxCFileManagerActivity.allTabKey]
            val selectedFolderMedia = activity.mediaGroups[activity.currentTabKey]

            val delMedia = ArrayList<Medium>()
            for (selectItem in activity.selectedItems) {
                delMedia.add(selectItem.item)
            }
            // removeAll matches by Medium equality. Either group may be absent, which is why both
            // calls are safe calls.
            allMedia?.removeAll(delMedia)
            selectedFolderMedia?.removeAll(delMedia)

            // With every item of the folder selected, the whole folder group is removed from
            // mediaGroups and a full reload is requested.
            if (activity.selectAll) {
                try {
                    val delAll = activity.mediaGroups[activity.currentTabKey]
                    activity.mediaGroups.remove(activity.currentTabKey)
                    val allOldMedias = activity.mediaGroups[MaxCFileManagerActivity.allTabKey]
                    allOldMedias?.removeAll(delAll!!)
                    // selectedItems[0] stands for the whole batch, because on a folder tab all
                    // items share one parent. If the list is empty, this throws into the catch.
                    val parentPath = activity.selectedItems[0].item.parentPath
                    FileMediaUtils.rescanFolder(activity.context, parentPath!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                activity.loadData() //全部刷新
                activity.runOnUiThread(ActivityRunnable(activity, 0))
            } else {
                //局部刷新
                try {
                    val parentPath = activity.selectedItems[0].item.parentPath
                    FileMediaUtils.rescanFolder(activity.context, parentPath!!)
                    for (item in activity.selectedItems) {
                        // Unlike the all-tab branch, these !! lookups throw when a folder has no
                        // group, which skips the remaining items.
                        val folderName = activity.getFolderName(item.item.parentPath!!)
                        activity.mediaGroups[folderName]!!.remove(item.item) //对应的文件夹删除
                        activity.mediaGroups[MaxCFileManagerActivity.allTabKey]!!.remove(item.item) //所有
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                activity.runOnUiThread(ActivityRunnable(activity, 1))
            }
        } else {
            try {
                for (item in activity.selectedItems) {

                    val parentPath = item.item.parentPath
                    // The parent folder is rescanned once per item, so five files in one folder
                    // cause five rescans.
                    FileMediaUtils.rescanFolder(activity.context, parentPath!!)
                    val folderName = activity.getFolderName(parentPath)
                    activity.mediaGroups[folderName]?.remove(item.item)
                    activity.mediaGroups[MaxCFileManagerActivity.allTabKey]?.remove(item.item)
                    //某个文件夹是否已全部删除
                    if (activity.mediaGroups[folderName] != null && activity.mediaGroups[folderName]!!.size == 0) {
                        activity.mediaGroups.remove(folderName)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            //刷新数据
            activity.loadData()

            activity.runOnUiThread(ActivityRunnable(activity, 2)) //通知主线程

        }

    }

    companion object {

        fun removeSelectedFromAdapter(activity: MaxCFileManagerActivity) {
            // The cast assumes the adapter's items list is a mutable ArrayList, because the
            // deleted entries are removed from it in place.
            val items = activity.adapter!!.items as ArrayList<Any>
            items.removeAll(activity.selectedItems)
            // When nothing is left, the tabs are rebuilt. Otherwise only the current tab and the
            // all tab titles are refreshed before the adapter is notified.
            if (items.isEmpty()) {
                activity.setupTabs()
            } else {
                MaxCFileManagerActivity.updateTabTitle(activity, activity.currentTabKey)
                MaxCFileManagerActivity.updateTabTitle(activity, MaxCFileManagerActivity.allTabKey)
                activity.adapter!!.notifyDataSetChanged()
            }
            // The selection is cleared only after removeAll has used it, and the labels are then
            // recomputed from the empty selection.
            activity.selectedItems.clear()
            activity.updateSelectionUi()
        }

        fun resetSelection(activity: MaxCFileManagerActivity){
            activity.selectedItems.clear()
            activity.updateSelectionUi()
            activity.setupTabs()
        }

        /**
         * Does the same reset as resetSelection, then shows the R.string.fg text through
         * EventTracker.showToast.
         */
        fun onDeleteFailed( activity: MaxCFileManagerActivity) {
            activity.selectedItems.clear()
            activity.updateSelectionUi()
            activity.setupTabs()
            val string = activity.context.getString(R.string.fg)
            EventTracker.showToast(activity.context, 0, string)
        }
    }
}
