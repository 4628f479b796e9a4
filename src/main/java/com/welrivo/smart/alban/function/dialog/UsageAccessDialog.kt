package com.welrivo.smart.alban.function.dialog

import android.app.Activity
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import layoutbinding.DialogOpenPermBinding

/**
 * Asks for usage access. The caller wires the confirm button (to the usage-access settings) and
 * the dismiss listener.
 */
class UsageAccessDialog(private val activity: Activity) {
    val binding: DialogOpenPermBinding = DialogOpenPermBinding.inflate(LayoutInflater.from(activity), null, false)
    val dialog: AlertDialog? = AlertDialog.Builder(activity).setView(binding.root).create()

    fun show() {
        if (activity.isFinishing || dialog == null || dialog.isShowing) return
        dialog.show()
    }

    fun dismissSafely() {
        if (dialog != null && dialog.isShowing) {
            try {
                dialog.dismiss()
            } catch (e: IllegalStateException) {
            } catch (e: IllegalArgumentException) {
            }
        }
    }
}
