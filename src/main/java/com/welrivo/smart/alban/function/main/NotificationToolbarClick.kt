/*
 * Click action that launches MaxCNotificationToolbarActivity from the main activity. Assigning the
 * flags replaces any flags the Intent already had.
 */
package com.welrivo.smart.alban.function.main

import android.content.Context
import android.content.Intent
import com.welrivo.smart.alban.function.notificationbar.MaxCNotificationToolbarActivity

class NotificationToolbarClick(
    private val activity: MaxCMainActivity
) : () -> Unit {
    override fun invoke() {
        val context: Context = activity
        val intent = Intent(context, MaxCNotificationToolbarActivity::class.java)
        intent.flags = 335544320
        context.startActivity(intent)
    }

}
