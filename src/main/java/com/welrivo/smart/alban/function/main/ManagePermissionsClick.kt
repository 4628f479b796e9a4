/*
 * Click action that starts MaxCPermissionManagerActivity, using the main activity as the Context
 * for both building the Intent and launching it.
 */
package com.welrivo.smart.alban.function.main

import android.content.Context
import android.content.Intent
import com.google.firebase.crashlytics.internal.common.d

class ManagePermissionsClick(
    private val activity: MaxCMainActivity
) : () -> Unit {
    override fun invoke() {
        d.T("event_manage_ermissions_click")
        val context: Context = activity
        context.startActivity(Intent(context, MaxCPermissionManagerActivity::class.java))
    }

}
