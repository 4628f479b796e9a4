package com.welrivo.smart.alban.function.notificationbar

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationManagerCompat
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.service.MaxCleanService
import com.welrivo.smart.alban.function.util.NotificationSpHolder
import com.welrivo.smart.alban.function.util.ResidentNotificationHelper
import prefstore.PreferencePage

/**
 * The notification toolbar setting (mine page): the user's switch for the resident notification
 * with its shortcuts ("user_set_notification_toolbar", read by ResidentNotificationHelper). On
 * starts the clean service that posts it; off stops the service and removes the notification.
 */
class MaxCNotificationToolbarActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notification_toolbar_setting)
        val switch = findViewById<SwitchCompat>(R.id.notification_toolbar_switch)
        switch.isChecked = ResidentNotificationHelper.isResidentNotificationEnabled()
        switch.setOnCheckedChangeListener { _, checked ->
            (NotificationSpHolder.notificationSp.value as PreferencePage).edit()
                .putBoolean("user_set_notification_toolbar", checked).apply()
            if (checked) {
                ResidentNotificationHelper.updateCleanService(true)
            } else {
                stopService(Intent(this, MaxCleanService::class.java))
                NotificationManagerCompat.from(this).cancel(10101)
            }
        }
    }
}
