/*
 * Callback object that throws NullPointerException whenever it is invoked.
 */
package com.welrivo.smart.alban.function.ads

import android.app.Activity

internal class LoadAndShowAdCallback(private val activity: Activity, dialog: MiddleAdDialog) : (() -> Unit) {
    override fun invoke() {
        throw NullPointerException()
    }
}
