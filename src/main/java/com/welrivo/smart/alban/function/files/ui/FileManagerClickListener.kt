/*
 * Handles clicks on the file manager screen, choosing behavior by action: 0 closes, 1 dismisses
 * the tip, 2 toggles select-all, 3 opens the delete confirmation, 4 deletes the selection and
 * opens the clean result screen, and any other value is the cancel path. Action 3 hands
 * ConfirmDialog new instances with actions 4 and 5 as its listeners. The selection lives in the
 * activity's selectedItems, which action 2 rebuilds and action 4 reads.
 */
package com.welrivo.smart.alban.function.files.ui

import android.view.View
import com.google.common.reflect.s_2
import com.google.firebase.crashlytics.internal.common.d
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.clean.result.CleanResultLauncher
import com.welrivo.smart.alban.function.clean.result.CleanResultTextHeader
import com.welrivo.smart.alban.function.files.core.models.SelectItem
import com.welrivo.smart.alban.function.files.ui.util.FileDeleteUtils
import util.log.DebugLog
import utils.ActivityUtils

class FileManagerClickListener(
    private val activity: MaxCFileManagerActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // When the activity is already finishing or destroyed, close is skipped, so a tap
                // that arrives during teardown does nothing.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.close()
                }
                return
            }

            1 -> {
                // The key joins trackSource and tipKey, so each source gets its own key.
                s_2.H(activity.trackSource + activity.tipKey, true)
                val tipRoot = activity.binding.llTip
                tipRoot.visibility = View.GONE
                return
            }

            2 -> {
                val newSelected = !activity.selectAll
                activity.selectAll = newSelected
                activity.binding.setSelectAll(newSelected)

                val items = activity.adapter!!.items as List<SelectItem>
                for (item in items) {
                    item.checked = newSelected
                }

                val selected = activity.selectedItems
                // After the toggle, the selection is either exactly the adapter's items or empty.
                // Clearing first means no item is added twice.
                if (newSelected) {
                    selected.clear()
                    selected.addAll(items)
                } else {
                    selected.clear()
                }
                activity.updateSelectionUi()
                activity.adapter!!.notifyDataSetChanged()
                return
            }

            3 -> {
                // Rapid repeat taps stop here, before either d.U call runs or the dialog is shown.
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
                // The title is formatted with the number of items selected when the dialog opens;
                // later changes to the selection do not update it.
                ConfirmDialog.showConfirmDialog(
                    activity,
                    activity.getString(
                        R.string.dy,
                        activity.selectedItems.size
                    ),
                    activity.getString(R.string.dx),
                    FileManagerClickListener(activity, 4),
                    FileManagerClickListener(activity, 5)
                )
                return
            }

            4 -> {
                val trackSource = activity.trackSource
                d.U(
                    "event_file_delete_dialog_confirm",
                    "type",
                    trackSource
                )
                DebugLog.log()
                try {
                    val selected = activity.selectedItems
                    // Deletion runs before the launcher, and the size text is then computed from
                    // the same selected list. An exception from deleteFiles is printed and skips
                    // the result screen.
                    FileDeleteUtils.deleteFiles(selected)
                    CleanResultLauncher.launchWithoutStep(
                        activity,
                        activity.mediaType,
                        CleanResultTextHeader(
                            FileDeleteUtils.getSelectedSizeText(
                                activity,
                                selected
                            ), R.string.e0
                        ),
                        activity.fromRecall,
                        activity.fromFinish,
                        DeleteFiles2Callback(activity)
                    )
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
