/*
 * Shows recall notifications and handles what their intents bring back. showRecallNotification
 * gives each request a task id from the shared counter and parks it in the notifier's pending map.
 * It then starts an icon load: its success, its failure or a delayed timer hands the request to
 * the icon callbacks. The full-screen and delete PendingIntents are keyed by the notification id,
 * and the delete or cancel broadcast ends in handleCancelIntent, which reports it, stops both
 * recall loops for the id and, for a cancel, removes the notification.
 */
package com.welrivo.smart.alban.function.recall.manager

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.welrivo.smart.alban.function.recall.manager.entity.RecallData
import functions.Callback2
import functions.Callback3
import java.util.concurrent.atomic.AtomicInteger

/**
 * Posts recall notifications: loads the icon (falling back to the spec's drawable after the
 * notifier's wait), then hands the notification to RecallNotifier; gives out ids, the delete and
 * full-screen intents, and reports what was shown, swiped away or cancelled.
 */
class NotificationAlert {
    /**
     * Public and shared: addAndGet hands out 1, 2, 3 and so on, one value per call even when
     * several threads call at once.
     */
    @JvmField
    val notifyIdCounter = AtomicInteger(0)

    /**
     * Built by RecallNotifierCreator on first use; its pending map and debounceMs drive
     * showRecallNotification.
     */
    private val notifier: RecallNotifier by lazy(RecallNotifierCreator)
    /**
     * Uses the main looper, so the fallback timer and postTrackEvent run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        @JvmField
        val deleteAction = "com.welrivo.smart.alban.recall.DELETE"

        @JvmField
        val cancelAction = "com.welrivo.smart.alban.recall.CANCEL"

        private val lazyInstance = lazy(NotificationAlertCreator)

        @JvmStatic
        val instance: NotificationAlert
            get() = lazyInstance.value

        @JvmStatic
        val mNotificationAlert: NotificationAlert
            get() = lazyInstance.value
    }

    /** Loads the content's icon, then shows the notification (RecallNotifier.showNotification). */
    fun showRecallNotification(
        context: Context,
        data: RecallData,
        launchStyle: LaunchStyle,
        actionConfig: RecallFunctionSpec,
        oldNotificationId: Int,
        modes: List<Int>
    ) {
        val taskId = notifyIdCounter.addAndGet(1)
        // The request is stored under taskId before loading starts, because an empty icon URL runs
        // the fallback at once on this thread.
        val pending = notifier.pendingNotifications as java.util.concurrent.ConcurrentHashMap<Int, RecallRequest>
        val loaded = IconLoadedCallback(notifier, pending, data, oldNotificationId)
        val fallback = IconFallbackCallback(notifier, oldNotificationId, pending, context, data)
        val request = RecallRequest(
            data, launchStyle, actionConfig, taskId, modes,
            object : Callback3 {
                override fun invoke(r: Any?, icon: Any?, id: Any?): Any? = loaded.invoke(r as RecallRequest, icon as Drawable, id as Int)
            },
            object : Callback2 {
                override fun invoke(r: Any?, id: Any?): Any? = fallback.invoke(r as RecallRequest, id as Int)
            }
        )
        pending[taskId] = request
        val iconUrl = data.content.iconUrl
        // A null or empty URL skips both the loader and the timer: the fallback runs right away
        // and nothing is posted.
        if (iconUrl.isNullOrEmpty()) {
            fallback.invoke(request, taskId)
            return
        }
        val image = coil.request.ImageRequest.Builder(context)
            .data(iconUrl)
            .target(onError = { fallback.invoke(request, taskId) }, onSuccess = { loaded.invoke(request, it, taskId) })
            .build()
        // enqueue returns before the load ends, so the timer below starts now. The load's callback
        // and the timer's fallback can both arrive later for the same taskId.
        coil.Coil.imageLoader(context).enqueue(image)
        // Without the icon in time, the spec's drawable is used.
        handler.postDelayed({ fallback.invoke(request, taskId) }, notifier.debounceMs)
    }

    /** A full-screen intent (the same landing page) while the screen is locked, when allowed. */
    fun applyFullScreenIntent(builder: NotificationCompat.Builder, notifyId: Int, context: Context) {
        if (!RecallUtils.isLocked()) return
        // Below API 34 no permission check is made; on 34 and up, a permission that reports denied
        // returns with no full-screen intent.
        if (Build.VERSION.SDK_INT >= 34 && RecallUtils.getFsiEnv(context) != "granted") return
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        // The request code notifyId gives each notification its own PendingIntent; the final true
        // marks the intent as high priority.
        val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        builder.setFullScreenIntent(PendingIntent.getActivity(context, notifyId, intent, flags), true)
    }

    /** Swipe-away reaches NotificationActionReceiver with the recall facts. */
    fun createDeleteIntent(context: Context, data: RecallData, launchCounter: Int, notifyId: Int): PendingIntent {
        // setPackage keeps the broadcast inside this app; handleCancelIntent reads key_notify_id,
        // key_recall_scene and key_content_id back.
        val intent = Intent(deleteAction).setPackage(context.packageName)
        intent.putExtra("key_notify_id", notifyId)
        intent.putExtra("key_recall_scene", data.scene)
        intent.putExtra("key_recall_launch_counter", launchCounter)
        intent.putExtra("key_content_id", data.content.contentId)
        val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        return PendingIntent.getBroadcast(context, notifyId, intent, flags)
    }

    /** Removes the recall notifications posted before notifyId, so one stays visible. */
    fun cancelOldNotifications(notifyId: Int, context: Context) {
        val manager = NotificationManagerCompat.from(context)
        try {
            for (item in manager.activeNotifications) {
                // Every other id on this channel goes, older or newer: with 5, 6 and 7 shown and
                // notifyId 7, ids 5 and 6 are cancelled, and other channels stay.
                if (item.notification.channelId == "heartfit" && item.id != notifyId) {
                    manager.cancel(item.id)
                }
            }
        } catch (e: Exception) {
            // A failure while listing or cancelling is only printed, and ids not yet reached stay
            // shown.
            e.printStackTrace()
        }
    }

    /**
     * The parameters go in order scene, launch_counter, notify_id, then putContentParams'
     * content_id, action and language, and are passed with the name to d.S.
     */
    fun trackEvent(eventName: String, context: Context, notifyId: Int, data: RecallData, launchCounter: Int) {
        val params = LinkedHashMap<String, Any>()
        params["scene"] = data.scene
        params["launch_counter"] = launchCounter
        params["notify_id"] = notifyId
        RecallUtils.putContentParams(params, data.content)
        com.google.firebase.crashlytics.internal.common.d.S(context, eventName, params)
    }

    /** trackEvent after the main thread's current work. */
    fun postTrackEvent(eventName: String, context: Context, notifyId: Int, data: RecallData, launchCounter: Int) {
        // Runs later as a message on the main looper, after the current one, whatever thread calls
        // it.
        handler.post { trackEvent(eventName, context, notifyId, data, launchCounter) }
    }

    /** A swipe-away (delete) or cancel broadcast: reported, and the loop stops for that id. */
    fun handleCancelIntent(context: Context, intent: Intent, deleted: Boolean) {
        // Without the extra the id is -1, and a missing scene or content id is reported as an
        // empty string.
        val notifyId = intent.getIntExtra("key_notify_id", -1)
        val params = LinkedHashMap<String, Any>()
        params["notify_id"] = notifyId
        params["scene"] = intent.getStringExtra("key_recall_scene") ?: ""
        params["content_id"] = intent.getStringExtra("key_content_id") ?: ""
        com.google.firebase.crashlytics.internal.common.d.S(
            context,
            if (deleted) "event_recall_notification_delete" else "event_recall_notification_cancel",
            params
        )
        com.welrivo.smart.alban.function.recall.handler.RecallHeadsUpLooperHandler.sInstance.value.removeLoopInfo(intent)
        // RecallLoopHandler re-posts only while a matching loop entry remains, so the entries
        // stopLoop removes get no further repeats.
        com.welrivo.smart.alban.function.recall.handler.RecallLoopHandler.sInstance.value.stopLoop(notifyId)
        // A swipe-away has already removed the notification, but a cancel must remove it here,
        // unless no id came.
        if (!deleted && notifyId != -1) NotificationManagerCompat.from(context).cancel(notifyId)
    }
}
