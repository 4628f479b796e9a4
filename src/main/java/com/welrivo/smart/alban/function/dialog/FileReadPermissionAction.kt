/*
 * The grant handler for the storage dialog: it marks the dialog granted, logs a click with
 * authority "storage", dismisses the dialog and then asks the listener to request storage
 * permission.
 */
package com.welrivo.smart.alban.function.dialog

import com.google.firebase.crashlytics.internal.common.d
import java.util.LinkedHashMap

class FileReadPermissionAction(private val dialog: FileReadPermissionDialog) : () -> Unit {
    override fun invoke() {
        dialog.granted = true
        val map = LinkedHashMap<String, Any>()
        map["authority"] = "storage"
        d.S(null, "event_authority_dialog_click", map)
        dialog.dismiss()
        dialog.listener?.requestStoragePermission()
    }
}
