package com.welrivo.smart.alban.function.files.ui

/**
 * UI steps after a delete (0 all of a folder deleted, 1 some of a folder, 2 from the all-files
 * tab) and 3, after the tabs were rebuilt, refreshing the selection labels and the list.
 */
class ActivityRunnable(
    private val activity: MaxCFileManagerActivity,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0, 2 -> DeleteFilesCallback.resetSelection(activity)
            1 -> DeleteFilesCallback.removeSelectedFromAdapter(activity)
            else -> {
                activity.updateSelectionUi()
                activity.adapter?.notifyDataSetChanged()
            }
        }
    }
}
