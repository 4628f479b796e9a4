/*
 * Listens to the system's notifications, groups the clearable ones by package on request and
 * re-posts its own alert when a red-packet notification arrives. The instance, isConnected and
 * notifiedPackages states are set in onListenerConnected; getNotificationsByPackage returns an
 * empty map until that has happened and again after a disconnect. Collection reads
 * activeNotifications, filters out ongoing, non-clearable, excluded, own and default-SMS packages,
 * and builds one list per package whose first entry is a header item. onNotificationPosted scans
 * the title and text for the WeChat or QQ red-packet tags and, when the source notification has a
 * content intent, posts a replacement alert under a fixed id that opens that intent.
 */
package com.welrivo.smart.alban.function.clean.notification.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.Telephony
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.text.TextUtils

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import com.google.common.reflect.s_2
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.clean.notification.viewmodel.NotificationInfoViewModel

import compat.ChannelSupport

import model.NotificationItem
import model.RedPacketInfo

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
class MaxCNotificationCleanerObserverService : NotificationListenerService() {

    companion object {
        /**
         * Set only on connect, and only when still null; a later connection does not replace an
         * existing instance, and any disconnect clears it.
         */
        var instance: MaxCNotificationCleanerObserverService? = null

        // Packages whose notifications are never collected
        val excludedPackages = listOf(
            "com.tencent.mm",
            "com.tencent.mobileqq",
            "com.tencent.eim",
            "com.tencent.androidqqmail",
            "com.taobao.taobao",
            "com.jingdong.app.mall",
            "com.eg.android.AlipayGphone",
            "com.chinamworld.main",
            "cmb.pb",
            "com.chinamworld.bocmbci",
            "com.android.bankabc",
            "com.ss.android.lark",
            "com.android.contact"
        )
        /**
         * Shared by all instances and only ever added to; onListenerConnected puts this app's own
         * package here, so its own notifications are never collected.
         */
        val notifiedPackages = HashSet<String>()
    }

    /**
     * Per-instance flag; getNotificationsByPackage checks it together with instance.
     */
    var isConnected = false

    fun collectNotifications(
        statusBarNotifications: Array<StatusBarNotification>,
        notificationMap: HashMap<String, MutableList<NotificationItem>>,
    ) {
        // Ongoing or non-clearable notifications are skipped because a clean action could not
        // remove them.
        for (statusBarNotification in statusBarNotifications) {
            if (statusBarNotification.isOngoing
                || !statusBarNotification.isClearable
                || statusBarNotification.notification == null
            ) {
                continue
            }

            val pkg = statusBarNotification.packageName
            var filter = true
            // An empty package name leaves filter true, so such a notification is dropped.
            if (!TextUtils.isEmpty(pkg)) {
                // Listed or remembered packages are dropped. Any other package is kept unless it
                // is the default SMS app; for example, with the SMS app as default, its
                // notifications are skipped. If the lookup throws, filter stays false and the
                // notification is kept.
                if (!excludedPackages.contains(pkg) && !notifiedPackages.contains(pkg)) {
                    filter = false
                    try {
                        val smsPkgName = Telephony.Sms.getDefaultSmsPackage(this)
                        filter = TextUtils.equals(smsPkgName, pkg)
                    } catch (ignore: Throwable) {
                        ignore.printStackTrace()
                    }
                } else {
                    filter = true
                }
            }

            if (!filter) {
                var list = notificationMap[statusBarNotification.packageName]
                // A new list begins with a header item carrying only the group, so two
                // notifications from one package give a list of three: header, then the two items.
                if (list == null) {
                    list = ArrayList<NotificationItem>()
                    list.add(
                        NotificationItem().apply {
                            group = statusBarNotification.packageName
                        })
                }

                NotificationItem().apply {
                    group = statusBarNotification.packageName
                    this.statusBarNotification = statusBarNotification
                }.let {
                    list.add(it)
                }

                // Written back every time, because a newly created list is not yet in the map.
                notificationMap[statusBarNotification.packageName] = list
            }
        }
    }

    fun getNotificationsByPackage(): HashMap<String, MutableList<NotificationItem>> {
        val notifications = HashMap<String, MutableList<NotificationItem>>()
        if (instance == null || !isConnected) return notifications
        try {
            // Reading activeNotifications can throw SecurityException when the listener is not
            // bound; the catch then returns the still-empty map.
            val statusBarNotifications = activeNotifications
            collectNotifications(statusBarNotifications, notifications)
        } catch (exception: SecurityException) {
            exception.printStackTrace()
        }
        return notifications
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        // Whether the scan below does anything depends on s_2.F() returning true; otherwise the
        // posted notification is ignored.
        if (instance == null) {
            instance = this
        }
        isConnected = true

        val remember = notifiedPackages.contains(packageName)
        if (!remember) {
            notifiedPackages.add(packageName)
        }
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        instance = null
        isConnected = false
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        NotificationInfoViewModel.serviceScope
        if (s_2.F()) {
            val notification = sbn.notification

            var pendingIntent: PendingIntent? = null
            var notifyType = 0
            //获取消息的title和content
            if (notification != null) {
                val extras = notification.extras
                if (extras != null) {
                    // These are the standard title and text extras keys; the default and the elvis
                    // both turn a missing value into an empty string.
                    val title = extras.getCharSequence("android.title", "")?.toString() ?: ""
                    val content = extras.getCharSequence("android.text", "")?.toString() ?: ""
                    if (!TextUtils.isEmpty(content)) {
                        if (content.contains("[微信红包]") || content.contains("[QQ红包]")) {
                            pendingIntent = notification.contentIntent
                            RedPacketInfo().apply {
                                remind = title
                            } .let {
                                // The WeChat tag is checked first, so text that has both tags is
                                // typed 0 (WeChat).
                                if (content.contains("[微信红包]")) {
                                    it.type = 0
                                    notifyType = 0
                                } else {
                                    it.type = 1
                                    notifyType = 1
                                }
                                it.time = sbn.postTime
                                val list = ArrayList<RedPacketInfo>()
                                list.add(it)
                            }
                        }
                    }
                }
            }

            // pendingIntent is set only for a red-packet match, and it is still null when the
            // source notification has no content intent, in which case no alert is posted.
            if (pendingIntent != null) {
                val systemService =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // From API 26 a notification must go to an existing channel, so one is created the
                // first time findChannel returns null.
                if (android.os.Build.VERSION.SDK_INT >= 26 && ChannelSupport.findChannel(systemService) == null) {
                    com.bytedance.adsdk.IL.ldr.a_2.B()
                    val channel: NotificationChannel = ChannelSupport.newChannel()
                    ChannelSupport.configureChannel(channel)
                    systemService.createNotificationChannel(channel)
                }

                val builder: NotificationCompat.Builder
                // The notification is posted to the "red_packet_notify_channel" channel id; on API
                // 26+ it is shown only if a channel with that id exists.
                builder = NotificationCompat.Builder(
                    this@MaxCNotificationCleanerObserverService,
                    "red_packet_notify_channel"
                )
                builder.setSmallIcon(R.drawable.op)
                val app: Resources = this@MaxCNotificationCleanerObserverService.applicationContext.resources
                val bm = BitmapFactory.decodeResource(
                    app,
                    R.drawable.op
                )
                builder.setLargeIcon(bm)
                builder.setTicker("You have a message！")
                    .setContentTitle("red packet come！")
                    .setContentText("Received a red packet on ${if (notifyType == 0) "WeChat" else "QQ"}")

                // Priority and defaults take effect only below API 26; from 26 on, the channel's
                // settings decide sound, vibration and importance.
                builder.setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setDefaults(Notification.DEFAULT_VIBRATE or Notification.DEFAULT_SOUND)

                // Tapping the alert fires the original app's intent, and auto-cancel then removes
                // this alert.
                builder.setContentIntent(pendingIntent)

                // The fixed id 10001 makes each new red-packet alert replace the previous one
                // instead of stacking.
                systemService.notify(10001, builder.build())
                return
            }
        }
    }

    /**
     * Removals need no handling: the grouped map is rebuilt from activeNotifications on every
     * request.
     */
    override fun onNotificationRemoved(sbn: StatusBarNotification) {
    }
}
