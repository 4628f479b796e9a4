package com.welrivo.smart.alban.function.files.ui

import android.view.View
import com.google.firebase.crashlytics.internal.common.d
import com.welrivo.smart.alban.R

/**
 * The duplicate preview's bar: 0 closes the page, 1 asks to delete the picked copies and deletes
 * them on confirm.
 */
class DuplicateBarClickListener(
    private val activity: MaxCFileManagerDuplicatePreActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (action == 0) {
            activity.close()
            return
        }
        val count = activity.selectedItems.size
        if (count == 0) {
            return
        }
        d.U("event_file_delete_click", "type", activity.trackSource)
        ConfirmDialog.showConfirmDialog(
            activity,
            activity.getString(R.string.dy, count),
            activity.getString(R.string.dx),
            { activity.deleteFiles().invoke() },
            null
        )
    }
}
