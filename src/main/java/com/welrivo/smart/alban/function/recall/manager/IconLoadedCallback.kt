/*
 * Success path for an icon download: on invoke it cancels the handler message whose what equals
 * timeoutTaskId and, if a request is still registered under that id, shows the notification with
 * the loaded drawable. The map key and the message use timeoutTaskId, while the notification is
 * shown with counter.
 */
package com.welrivo.smart.alban.function.recall.manager

import android.graphics.drawable.Drawable
import com.welrivo.smart.alban.function.recall.manager.entity.RecallData
import java.util.concurrent.ConcurrentHashMap

internal class IconLoadedCallback(
    private val notifier: RecallNotifier,
    private val pendingIconDownloadTask: ConcurrentHashMap<Int, RecallRequest>,
    private val data: RecallData,
    private val counter: Int
) : (@ParameterName(name = "data") RecallRequest,
    @ParameterName(name = "icon") Drawable,
    @ParameterName(name = "timeoutTaskId") Int) -> Unit {

    override fun invoke(
        data: RecallRequest,
        icon: Drawable,
        timeoutTaskId: Int
    ) {
        notifier.handler.removeMessages(timeoutTaskId)

        val request: RecallRequest? = pendingIconDownloadTask[timeoutTaskId]
        if (request != null) {
            RecallNotifier.showNotification(
                icon,
                this.data,
                request.launchStyle,
                request.actionConfig,
                counter
            )
            pendingIconDownloadTask.remove(timeoutTaskId)
        }
    }
}
