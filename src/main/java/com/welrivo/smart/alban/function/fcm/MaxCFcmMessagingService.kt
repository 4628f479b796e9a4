/*
 * Receives FCM pushes and token refreshes, and holds the shared calls that report the token to the
 * server through one lazily created FCMApi. onNewToken hands new tokens to FcmTokenUploader.
 * onMessageReceived filters out Adjust payloads, gathers delivery parameters, then acts on the
 * style field: it refreshes the resident notification, restarts the clean service or posts its own
 * notification. Both paths build topic names from the raw time-zone offset in minutes and the
 * bucket modulo 10.
 */
package com.welrivo.smart.alban.function.fcm

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.http.AppPrefs
import com.adjust.sdk.Util
import com.bumptech.glide.c
import com.bytedance.adsdk.IL.ldr.a_2
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.d
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zenralix.fcm.nano.FcmProto.FcmTokenRequest
import com.zenralix.matrix.api.MatrixResponse
import com.zenralix.matrix.nano.MatrixProto.HttpProtoResponse
import com.welrivo.smart.alban.MCApp
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.recall.manager.RecallUtils
import com.welrivo.smart.alban.function.splash.SplashActivity
import com.welrivo.smart.alban.function.util.ResidentNotificationHelper
import utils.ActivityUtils
import fcm.nano.Fcm.UpdateClientInfoRequest
import kotlinx.coroutines.delay
import prefs.PreferenceFactory
import java.util.TimeZone
import java.util.concurrent.TimeUnit

// 高优通知的服务通道
class MaxCFcmMessagingService : FirebaseMessagingService() {

    companion object {
        //高优获取 Api
        private val fcmApi: Lazy<FCMApi> = lazy {
            // Built from MCApp.BASEURL through c.I on first access, and then reused by every later
            // call.
            c.I(MCApp.BASEURL).create(FCMApi::class.java)
        }

        /**
         * Counts failed high-priority requests across the whole process, and only the failure path
         * below increments it.
         */
        private var retryCount: Int = 0

        /**
         * 高优通道请求接口，获取消息
         */
        suspend fun requestSendFcmMessage(token: String) {
            val requestToken = FcmTokenRequest().apply {
                this.token = token
            }
            // A successful response returns at once. A non-success response and a thrown exception
            // both fall through to the retry logic.
            try {
                val response = fcmApi.value.requestFCMHighPriority(requestToken)
                if (response.isSuccess) {
                    return
                }
            } catch (e: Exception) {
                // 网络请求失败
            }
            // Because of the pre-increment, the fourth failure overall stops retrying, so at most
            // three retries are scheduled in the life of the process.
            if (++retryCount > 3) {
                return
            }
            // Linear backoff: retryCount values 1, 2 and 3 wait 5, 10 and 15 seconds before the
            // token goes back through FcmTokenUploader.retryUpload.
            delay(5 * 1000L * retryCount)
            FcmTokenUploader.retryUpload(token)
        }

        /**
         * Uploads the token with the instance id and time-zone offset, then changes topic
         * subscriptions. An exception in either stage ends the call without any report.
         */
        suspend fun uploadClientInfo(token: String, fcmId: Task<String>) {
            // 上传token
            var response: MatrixResponse<HttpProtoResponse>
            // rawOffset excludes daylight saving. UTC+8 gives 28,800,000 ms, which becomes 480
            // minutes, and UTC-5 gives -300.
            val offset =
                TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().rawOffset.toLong())
            try {
                val updateClientTokenRequest =
                    UpdateClientInfoRequest().apply {
                        fcmToken = token
                        // Reading result throws if the Task has not completed or has failed, and
                        // the catch below then returns before any topic change.
                        firebaseAppInstanceId = fcmId.result.toString()
                        timeZone = offset
                    }
                response = fcmApi.value.sendNewTokenToServer(updateClientTokenRequest)
            } catch (e: Exception) {
                return
            }
            
            //响应的圈群规则
            try {
                // These steps run whether or not the upload response was a success. Only an
                // exception from the upload skips them.
                val topic = "/topics/pm_$offset"
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)

                val unitName =
                    "pm_" +
                            TimeUnit.MILLISECONDS.toMinutes(
                                TimeZone.getDefault().rawOffset.toLong()
                            )
                // With offset 480 and a bucket of 37 the topic is pm_480_7, which splits each
                // offset into up to ten topics by bucket remainder.
                val newTopic = "${unitName}_${AppPrefs.getBucket(ActivityUtils.getAppContext()) % 10}"
                FirebaseMessaging.getInstance().subscribeToTopic(newTopic)

                // This topic is keyed only by the bucket remainder (for example tmp_7), so it does
                // not depend on the time zone.
                FirebaseMessaging.getInstance()
                    .subscribeToTopic("tmp_${AppPrefs.getBucket(ActivityUtils.getAppContext()) % 10}")

                d.U("firebase_topic_name", "topic_name", newTopic)
                if (response.isSuccess) {
                    TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().rawOffset.toLong())
                }
            } catch (e: Exception) {
                return
            }
        }
    }

    /**
     * Handles each message in a fixed order: Adjust filter, launch parameters, priority-specific
     * handling, style dispatch, then receiver parameters.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Adjust uninstall-detection pushes end here, so none of the steps below run for them.
        if (Util.isAdjustUninstallDetectionPayload(remoteMessage.data)) {
            d.T("messaging_from_adjust")
            return
        }
        // When the key is absent the style is newNotification, and any unrecognised style later
        // falls into the custom-notification branch.
        var style = "newNotification"
        if (remoteMessage.data.containsKey("key_fcm_show_notification_style")) {
            style = remoteMessage.data["key_fcm_show_notification_style"].toString()
        }
        // 收到FCM通知了
        val eventParams = mutableMapOf<String, Any>().apply {
            put("start", style)
            put("status", (TextUtils.equals(style, "restartFgs")))
            put("priority", remoteMessage.priority)
            put("originalPriority", remoteMessage.originalPriority)
        }
        val offset =
            TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().rawOffset.toLong())
        val topic = "pm_$offset"
        // Uses the same naming as the subscription in uploadClientInfo (for example pm_480_7), so
        // the reported name matches the topic subscribed under the current offset and bucket.
        val topicName = "${topic}_${AppPrefs.getBucket(ActivityUtils.getAppContext()) % 10}"
        eventParams["topic_name"] = topicName
        d.S(
            null,
            "event_fcm_notification_launch",
            eventParams
        )

        // High-priority messages always call updateCleanService(false) here. The restartFgs branch
        // below skips its own call for them, so the call runs once per message.
        if (remoteMessage.originalPriority == RemoteMessage.PRIORITY_HIGH) {
            ResidentNotificationHelper.updateCleanService(false)
        }
        if (remoteMessage.originalPriority == RemoteMessage.PRIORITY_NORMAL) {
            if (remoteMessage.data.containsKey("push_server_time")) {
                // The previous receive time has to be read before the write below replaces it, or
                // recv_interval would come out near zero.
                val lastTime = PreferenceFactory.forContext(ActivityUtils.getAppContext()).tracker
                    .getLong("last_receiver_time", 0L)
                PreferenceFactory.forContext(ActivityUtils.getAppContext()).tracker.edit().putLong(
                    "last_receiver_time",
                    System.currentTimeMillis()
                ).apply()
                // A missing or non-numeric value becomes 0, which makes deliver_time the current
                // epoch time in seconds instead of a latency.
                val serverTime = try {
                    remoteMessage.data["push_server_time"]!!.toLong()
                } catch (e: Exception) {
                    e.printStackTrace()
                    0L
                }
                // Seconds, truncated: a server stamp 2,500 ms in the past gives 2.
                val timeDiff = (System.currentTimeMillis() - serverTime) / 1000
                val buildEnvironmentTags = RecallUtils.buildEnvironmentTags(ActivityUtils.getAppContext())
                // -1 marks the first recorded receipt, when no earlier timestamp was stored.
                val diff = if (lastTime > 0) {
                    (System.currentTimeMillis() - lastTime) / 1000
                } else {
                    -1L
                }
                // Seconds since this process started, measured on the uptime clock, which does not
                // advance during deep sleep.
                val uptime = (SystemClock.uptimeMillis() - Process.getStartUptimeMillis()) / 1000
                val params = mutableMapOf<String, Any>().apply {
                    put("deliver_time", timeDiff)
                    buildEnvironmentTags?.run {
                        put("screen_status", this)
                    }
                    put("is_screen_locked", RecallUtils.isKeyguardLocked)
                    put("recv_interval", diff)
                    put("uptime", uptime)
                }
                d.S(null, "temp_fcm_push", params)
            }
        }
        // Without a title key no style is acted on, including refreshFgsNotification and
        // restartFgs.
        if (remoteMessage.data.containsKey("title")) {
            if (TextUtils.equals(style, "refreshFgsNotification")) {
                ResidentNotificationHelper.showResidentNotification(this)
            } else if (TextUtils.equals(style, "restartFgs")) {
                if (remoteMessage.originalPriority != RemoteMessage.PRIORITY_HIGH) {
                    ResidentNotificationHelper.updateCleanService(false)
                }
            } else {
                // 自定义通知
                val title = remoteMessage.data["title"].toString()
                val eventParams = mutableMapOf<String, Any>().apply {
                    put("content", title)
                    put("priority", remoteMessage.priority)
                    put("originalPriority", remoteMessage.originalPriority)
                }
                d.S(
                    null,
                    "event_fcm_notification_show",
                    eventParams
                )
                val notificationManagerCompat = NotificationManagerCompat.from(this)
                // From Android 13, without the grant, no notification is posted, although the show
                // event above is still logged.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val manager = NotificationManagerCompat.from(this)
                    val channel2Id = "com.welrivo.smart.alban.notification_fcm"
                    val channel2Name = resources.getString(R.string.a_)
                    val builder = NotificationCompat.Builder(this, channel2Id)

                    builder.setSmallIcon(R.mipmap.ic_launcher)
                        .setAutoCancel(true)
                        .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                        .setContentTitle(title)
                    val intent = Intent(this, SplashActivity::class.java)
                    intent.putExtra("key_fcm_content", title)
                    // Android 12 and later require an explicit mutability flag.
                    // FLAG_UPDATE_CURRENT, used with the constant request code, makes each new
                    // message overwrite the extra in the same PendingIntent.
                    val piFlags =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                    val pendingIntent =
                        PendingIntent.getActivity(this, 0x2A86, intent, piFlags)
                    builder.setContentIntent(pendingIntent)
                    // 适配8.0及以上 设置NotificationChannel
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        a_2.B()
                        val channel2 =
                            a_2.A(channel2Name)
                        manager.createNotificationChannel(channel2)
                    }
                    // This priority only takes effect below Android 8.0, because on newer versions
                    // the channel's importance governs.
                    builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                    val build = builder.build()
                    // The notification id is constant, so a new custom message replaces the
                    // previous notification instead of stacking with it.
                    notificationManagerCompat.notify(0x440, build)
                }
            }
        }
        // Built for every message that passes the Adjust filter, whatever its style or title.
        val uptime = (SystemClock.uptimeMillis() - Process.getStartUptimeMillis()) / 1000
        val timeParams = mutableMapOf<String, Any>().apply {
            put("uptime", uptime)
            put("priority", remoteMessage.priority)
            put("originalPriority", remoteMessage.originalPriority)
            put("sendTime", remoteMessage.sentTime)
        }

        d.S(null, "event_fcm_receiver", timeParams)

        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
        }, 20000)
    }

    /**
     * Uploading the new token is left entirely to FcmTokenUploader.
     */
    override fun onNewToken(token: String) {
        FcmTokenUploader.uploadToken(token)
    }
}
