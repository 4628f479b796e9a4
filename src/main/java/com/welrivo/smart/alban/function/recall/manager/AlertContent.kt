/*
 * Shows a recall alert for one scene: content is looked up by regexScene, its action read, the
 * launch modes resolved, then a style and launch values picked and, on the main thread, a
 * notification posted for each notification mode. If either lookup yields null, nothing is shown.
 * Modes 1 and 2 only fill the popup value carried in LaunchStyle; nothing here shows a popup. The
 * plain scene, not regexScene, is what goes into the RecallData and the intent.
 */
package com.welrivo.smart.alban.function.recall.manager

import android.os.Bundle
import com.welrivo.smart.alban.function.recall.manager.entity.RecallData
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RecallAlertManager.alertContent(
    regexScene: String,
    extras: Bundle?,
    scene: String,
    trigger: Int,
    launchCounter: Int
) {

    // Null means the scene has no content, and the call ends before any other work; extras are
    // passed along for the lookup.
    val contentEntity = RecallPolicyParser.instance.peekRecallContentByScene(
        scene = regexScene,
        byPassExtra = extras
    ) ?: return

    val actionJson: String = contentEntity.action
    // A null result ends the call; the returned config supplies functionType and behavior.iconRes
    // for the RecallData below.
    val actionConfig = com.google.gson.internal.b.c(actionJson) ?: return

    // Only modes 1..4 are known; without any of them the push notification (3) is used
    val launchMode: List<Int> = contentEntity.mode.filter { it in 1..4 }.ifEmpty { listOf(3) }

    var notificationStyle: String? = null
    var popupValue: String? = null
    var pushValue: String? = null
    for (mode in launchMode) {
        // 3 and 4 are the notification modes, 1 and 2 the popup modes
        if (mode == 3 || mode == 4) {
            val styles = contentEntity.styles
            // With both 3 and 4 in the list, the style is picked again for each and the last pick
            // wins; an empty style list uses the parser's default.
            notificationStyle = if (styles.isEmpty()) {
                RecallPolicyParser.instance.defaultStyle
            } else {
                styles.random(Random)
            }
            pushValue = RecallUtils.launchValueOf(contentEntity)
            continue
        }
        if (mode == 1 || mode == 2) {
            popupValue = RecallUtils.launchValueOf(contentEntity)
        }
    }
    val launchStyle = LaunchStyle(notificationStyle, popupValue, pushValue)

    withContext(Dispatchers.Main) {

        // Runs once per notification mode, so modes [3, 4] post twice with the same style but a
        // different mode in each RecallData.
        launchMode.forEach { mode ->
            if (mode == 3 || mode == 4) {
                launchStyle.notification?.apply {
                    NotificationAlert.mNotificationAlert
                        .showRecallNotification(
                            context = context,
                            data = RecallData(
                                actionConfig.functionType,
                                scene,
                                contentEntity,
                                RecallUtils.buildRecallIntent(
                                    context = context,
                                    actionConfig = actionConfig,
                                    entity = contentEntity,
                                    style = this,
                                    launchStyle = launchStyle.showAndClickTrackValue,
                                    customOpenMethod = trigger,
                                    oldNotificationId = launchCounter,
                                    scene = scene,
                                    bundle = extras
                                ),
                                actionConfig.behavior.iconRes,
                                extras,
                                this,
                                mode,
                                launchStyle.showAndClickTrackValue,
                                trigger
                            ),
                            launchStyle = launchStyle,
                            actionConfig = actionConfig,
                            oldNotificationId = launchCounter,
                            modes = launchMode
                        )
                }
            }
        }
    }
}
