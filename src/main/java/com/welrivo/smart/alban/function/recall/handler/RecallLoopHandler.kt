package com.welrivo.smart.alban.function.recall.handler

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.welrivo.smart.alban.MCApp
import com.welrivo.smart.alban.function.base.FunctionType
import prefs.PreferenceFactory

/**
 * The recall loop of lp type 1: posts the notification, then re-posts a shown recall notification every rc_ntf_interval_time
 * (5 s by default), at most rc_ntf_loop_count times (3), until it is stopped by its id.
 */
class RecallLoopHandler(private val context: MCApp) : Handler(Looper.getMainLooper()) {

    companion object {
        const val LOOP = 1

        @JvmField
        val sInstance: Lazy<RecallLoopHandler> = lazy(RecallLoopHandlerInstanceFactory())
    }

    private val loops = ArrayList<LoopInfo>()

    private fun prefs() = PreferenceFactory.getInstance(context).getPreferences("page_recall")

    fun startLoop(builder: NotificationCompat.Builder, notifyId: Int, launchCounter: Int, type: FunctionType) {
        loops.removeAll(ShowNotificationIdMatcher(notifyId))
        loops.add(LoopInfo(builder, notifyId, launchCounter, type))
        NotificationManagerCompat.from(context).notify(notifyId, builder.build())
        sendMessageDelayed(obtainMessage(LOOP, notifyId, 0), prefs().getLong("rc_ntf_interval_time", 5000))
    }

    fun stopLoop(notifyId: Int) {
        loops.removeAll(StopNotificationIdMatcher(notifyId))
    }

    override fun handleMessage(msg: Message) {
        if (msg.what != LOOP) return
        val info = loops.firstOrNull(ShowNotificationIdMatcher(msg.arg1)) ?: return
        info.loopCount++
        NotificationManagerCompat.from(context).notify(info.notifyId, info.builder.setOnlyAlertOnce(true).build())
        loops.removeAll(LoopCountLimitMatcher(prefs().getInt("rc_ntf_loop_count", 3)))
        if (loops.contains(info)) {
            sendMessageDelayed(obtainMessage(LOOP, info.notifyId, 0), prefs().getLong("rc_ntf_interval_time", 5000))
        }
    }
}

/** The loop handler is known by this name too. */
typealias RecallHeadsUpLoopHandler = RecallLoopHandler

/** The heads-up looper handler (with RecallLoopInfo) is known by this name too. */
typealias RecallHeadsUpLooperHandlerP2 = RecallHeadsUpLooperHandler
