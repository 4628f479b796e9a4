package com.welrivo.smart.alban.function.dialog

import android.app.Dialog
import android.view.View

/**
 * A dialog button: closes the dialog, then passes the click on to the caller's listener.
 */
class DialogClickListener(
    private val listener: View.OnClickListener?,
    private val dialog: Dialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        listener?.onClick(v)
    }
}
