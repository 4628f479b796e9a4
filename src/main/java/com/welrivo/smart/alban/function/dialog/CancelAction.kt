package com.welrivo.smart.alban.function.dialog

import android.view.View
import com.google.firebase.crashlytics.internal.common.d
import com.welrivo.smart.alban.function.base.FunctionType

/**
 * Cancel of the similar-photo delete dialog (2 from the list, 3 from the detail page): only
 * reported.
 */
class CancelAction(private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        d.U("event_file_delete_dialog_cancel", "type", FunctionType.SIMILAR_PHOTO.trackSource)
    }
}
