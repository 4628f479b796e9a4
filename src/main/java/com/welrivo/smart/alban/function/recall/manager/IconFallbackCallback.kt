/*
 * Fallback for a notification waiting on its icon: on invoke it cancels the handler message whose
 * what equals counter and, if a request is still registered under iconResId, shows the
 * notification with the RecallData's own icon resource.
 */
package com.welrivo.smart.alban.function.recall.manager

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.welrivo.smart.alban.function.recall.manager.entity.RecallData
import java.util.concurrent.ConcurrentHashMap

internal class IconFallbackCallback(
    private val notifier: RecallNotifier,
    private val counter: Int,
    private val pendingIconDownloadTask: ConcurrentHashMap<Int, RecallRequest>,
    private val context: Context,
    private val data: RecallData
) : (@ParameterName(name = "data") RecallRequest, @ParameterName(name = "iconResId") Int) -> Unit {

    override fun invoke(data: RecallRequest, iconResId: Int) {
        notifier.handler.removeMessages(counter)
        val request: RecallRequest? = pendingIconDownloadTask[iconResId]
        if (request != null) {
            val icon: Drawable? =
                ContextCompat.getDrawable(context, this.data.icon)

            RecallNotifier.showNotification(
                icon,
                this.data,
                request.launchStyle,
                request.actionConfig,
                counter
            )
            // Removing after showing means a repeat call with the same key finds nothing and shows
            // nothing.
            pendingIconDownloadTask.remove(iconResId)
        }
    }
}
