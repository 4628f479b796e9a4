/*
 * Builds the coroutine body that RecallAlertManager.alert starts for a recall.
 */
package com.welrivo.smart.alban.function.recall.manager

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope

/** The coroutine RecallAlertManager.alert launches: the scene's content, then the notification. */
internal object RecallAlertLauncher {
    /**
     * The lambda only captures the values; alertContent takes trigger before notifyId, unlike this
     * signature.
     */
    @JvmStatic
    fun block(
        manager: RecallAlertManager,
        scene: String,
        bundle: Bundle?,
        activeScene: String,
        notifyId: Int,
        trigger: Int
    ): suspend CoroutineScope.() -> Unit = {
        manager.alertContent(scene, bundle, activeScene, trigger, notifyId)
    }
}
