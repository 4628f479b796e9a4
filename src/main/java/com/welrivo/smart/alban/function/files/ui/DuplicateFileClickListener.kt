/*
 * Handles clicks on the duplicate-file screen, with action picking the behavior: 0 closes, 1
 * toggles select-all, 2 opens the delete confirmation, 3 runs the deletion and any other value is
 * the cancel path. The select-all branch keeps the activity's duplicateFiles groups and
 * selectedItems files in step with the checked flags the adapter shows. Action 2 creates two more
 * instances with actions 3 and 4 as the dialog's confirm and cancel listeners.
 */
package com.welrivo.smart.alban.function.files.ui

import android.view.View
import com.google.firebase.crashlytics.internal.common.d
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.files.core.models.DuplicateFile
import com.welrivo.smart.alban.function.files.core.models.SelectItem
import util.log.DebugLog
import utils.ActivityUtils

class DuplicateFileClickListener(
    private val activity: MaxCFileManagerDuplicateFileActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.close()
                return
            }

            1 -> {
                val newSelected = !activity.allSelected
                activity.allSelected = newSelected
                if (activity.binding != null) {
                    activity.binding!!.setSelectAll(newSelected)
                }
                val items = activity.adapter!!.items as List<DuplicateFile>
                for (item in items) {
                    item.checked = newSelected
                }

                val duplicates: ArrayList<DuplicateFile> = activity.duplicateFiles
                val selected: ArrayList<SelectItem> = activity.selectedItems
                // Selecting rebuilds both lists from scratch. Every group goes into duplicates,
                // and in each group every file except the first is checked and selected, so one
                // copy of each group stays unchecked. A group of three files adds two to selected
                // and leaves the first unchecked.
                if (newSelected) {
                    selected.clear()
                    duplicates.clear()
                    duplicates.addAll(items)
                    for (duplicate in items) {
                        var index = 0
                        for (medium in duplicate.mediums) {
                            medium.checked = (index > 0)
                            if (index > 0) {
                                selected.add(medium)
                            }
                            index++
                        }
                    }
                } else {
                    // The files in selected are not reached by the loop over items above, so they
                    // are unchecked here before both lists are emptied.
                    for (i in selected.indices) {
                        selected[i].checked = false
                    }
                    for (i in duplicates.indices) {
                        duplicates[i].checked = false
                    }
                    duplicates.clear()
                    selected.clear()
                }
                activity.updateTotalSize()
                activity.adapter!!.notifyDataSetChanged()
                return
            }

            2 -> {
                // Rapid repeat taps stop here, before either d.U call runs or a dialog is shown.
                if (ActivityUtils.clickGuard()!!.isFastClick(view)) {
                    return
                }
                val trackSource = activity.trackSource
                d.U(
                    "event_file_delete_click",
                    "type",
                    trackSource
                )
                d.U(
                    "event_file_delete_dialog_show",
                    "type",
                    trackSource
                )
                val duplicates: ArrayList<DuplicateFile> = activity.duplicateFiles
                // Counts groups, not files: two groups holding five extra copies still format
                // R.string.dy with 2. With no groups no dialog is shown, although both d.U calls
                // above have already run.
                val total: Int = duplicates.size
                if (total == 0) {
                    return
                }
                ConfirmDialog.showConfirmDialog(
                    activity,
                    activity.getString(R.string.dy, total),
                    activity.getString(R.string.dx),
                    DuplicateFileClickListener(activity, 3),
                    DuplicateFileClickListener(activity, 4)
                )
                return
            }

            3 -> {
                DebugLog.log()
                val trackSource = activity.trackSource
                d.U(
                    "event_file_delete_dialog_confirm",
                    "type",
                    trackSource
                )
                // Any exception from deleteFiles2 is printed and swallowed, so it never propagates
                // out of the click handler.
                try {
                    activity.deleteFiles2()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }

            else -> {
                val trackSource = activity.trackSource
                d.U(
                    "event_file_delete_dialog_cancel",
                    "type",
                    trackSource
                )
                return
            }
        }
    }
}
