/*
 * Reacts to indexed results from the duplicate preview screen: action 0 toggles one file, and any
 * other action toggles a whole group. Both branches change the activity's selectedItems together
 * with each item's checked flag. They then refresh the selection info, the group checkbox and the
 * adapter, in that order. Plain onResult calls are ignored for every action.
 */
package com.welrivo.smart.alban.function.files.ui

import com.google.firebase.crashlytics.internal.common.d
import com.welrivo.smart.alban.function.files.core.models.DuplicateFile
import com.welrivo.smart.alban.function.files.core.models.SelectItem
import java.io.Serializable

class DuplicatePreClickListener(
    private val activity: MaxCFileManagerDuplicatePreActivity,
    private val action: Int
) :
    ResultCallback {
    override fun onIndexedResult(index: Int, serializable: Serializable?) {
        when (action) {
            0 -> {
                val item: SelectItem = serializable as SelectItem
                // Membership is decided from the old checked state before that state is flipped
                // below, which keeps the list and the flag consistent.
                if (item.checked) {
                    activity.selectedItems.remove(item)
                } else {
                    activity.selectedItems.add(item)
                }
                item.checked = !item.checked
                MaxCFileManagerDuplicatePreActivity.updateSelectionInfo(activity)
                MaxCFileManagerDuplicatePreActivity.updateGroupChecked(activity)
                activity.adapter!!.notifyDataSetChanged()
                return
            }

            else -> {
                val duplicate: DuplicateFile = serializable as DuplicateFile
                // Skips adapter position 0 and treats the rest as the group's files. The cast
                // assumes every entry after position 0 is a SelectItem.
                val items: List<SelectItem> =
                    activity.adapter!!.items.subList(
                        1,
                        activity.adapter!!.items.size
                    ) as List<SelectItem>
                if (duplicate.checked) {
                    for (item in items) {
                        item.checked = false
                    }
                    activity.selectedItems.clear()
                } else {
                    val trackSource = activity.trackSource
                    d.U(
                        "event_file_selected_click",
                        "type",
                        trackSource
                    )
                    // Selecting a group resets the selection and checks every file except the
                    // first. For files a, b and c, only b and c end up checked and selected. The
                    // group's own checked flag is not changed in this method.
                    activity.selectedItems.clear()
                    var updateIndex = 0
                    for (item in items) {
                        if (updateIndex == 0) {
                            item.checked = false
                        } else {
                            item.checked = true
                            activity.selectedItems.add(item)
                        }
                        updateIndex++
                    }
                }
                MaxCFileManagerDuplicatePreActivity.updateSelectionInfo(activity)
                MaxCFileManagerDuplicatePreActivity.updateGroupChecked(activity)
                activity.adapter!!.notifyDataSetChanged()
                return
            }
        }
    }

    /** Files under Android/data can't be opened from here: says so. */
    fun showDenyDialog() {
        android.widget.Toast.makeText(activity, com.welrivo.smart.alban.R.string.fm_android_data_denied, android.widget.Toast.LENGTH_SHORT).show()
    }

    override fun onResult(serializable: Serializable?) {
        when (action) {
            0 -> return
            else -> return
        }
    }
}
