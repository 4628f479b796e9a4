package com.welrivo.smart.alban.function.recall.manager

import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.PowerManager
import com.welrivo.smart.alban.function.recall.manager.entity.RecallContentEntity
import com.welrivo.smart.alban.function.recall.manager.entity.RecallData
import prefs.PreferenceFactory
import utils.ActivityUtils

/**
 * The recall helpers (also called RecallUtil, RecallHelper and FsiEnvironment): enabled templates,
 * scene mapping, text templates, the tap intent, the device state tags and the recall events.
 */
object RecallUtils {
    @JvmField
    val enabledDialogTemplates: Lazy<List<String>> = lazy { RecallUtil.mDialogEnableStyle }

    @JvmField
    val enabledNotificationTemplates: Lazy<List<String>> = lazy { RecallUtil.mNotificationEnableStyle }

    @JvmStatic
    val notificationEnableStyle: List<String>
        get() = enabledNotificationTemplates.value

    /**
     * The recall scene of a trigger scene: its segment between '$'s (or the whole scene), null when
     * empty.
     */
    @JvmStatic
    fun mapScene(scene: String?): String? {
        if (scene.isNullOrEmpty()) return null
        return extractDollarSegment(scene).ifEmpty { null }
    }

    /** The part between the first two '$' ("$Ring_And_Ring_Alert$_inner_test" -> "Ring_And_Ring_Alert"), or the whole text without them. */
    @JvmStatic
    fun extractDollarSegment(text: String): String {
        val start = text.indexOf('$')
        val end = text.indexOf('$', start + 1)
        return if (start < 0 || end < 0) text else text.substring(start + 1, end)
    }

    /** Fills "{app_name}" with the app's label and each "{key}" with the trigger Bundle's value. */
    @JvmStatic
    fun resolveText(context: Context, text: String?, extra: Bundle?): String {
        var result = text ?: return ""
        result = result.replace("{app_name}", context.applicationInfo.loadLabel(context.packageManager).toString())
        extra?.keySet()?.forEach { key ->
            @Suppress("DEPRECATION")
            result = result.replace("{$key}", extra.get(key)?.toString() ?: "")
        }
        return result
    }

    @JvmStatic
    fun fillAppLabelTemplate(context: Context, text: String?, extra: Bundle?): String = resolveText(context, text, extra)

    /** The value a launch reports: the content's id. */
    @JvmStatic
    fun launchValueOf(entity: RecallContentEntity): String = entity.contentId

    /**
     * The tap intent: the middle page (MaxCCommSimplifyFunActivity) with the function to open, the
     * target activity, the content and the trigger's extras.
     */
    @JvmStatic
    fun buildRecallIntent(
        context: Context,
        actionConfig: RecallFunctionSpec,
        entity: RecallContentEntity,
        style: String?,
        launchStyle: String?,
        customOpenMethod: Int,
        oldNotificationId: Int,
        scene: String,
        bundle: Bundle?
    ): Intent {
        val intent = Intent().setClassName(context, "com.welrivo.smart.alban.function.simplify.MaxCCommSimplifyFunActivity")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("key_is_from_recall", true)
        intent.putExtra("key_function_type", actionConfig.functionType)
        intent.putExtra("key_recall_target_activity", actionConfig.recallTarget.activityClass.name)
        intent.putExtra("key_content_extra", entity as Parcelable)
        bundle?.let { intent.putExtra("key_trigger_extra", it) }
        intent.putExtra("key_recall_style", style)
        intent.putExtra("key_recall_launch_style", launchStyle)
        intent.putExtra("key_recall_open_method", customOpenMethod)
        intent.putExtra("key_recall_old_notify_id", oldNotificationId)
        intent.putExtra("key_recall_scene", scene)
        return intent
    }

    @JvmStatic
    fun buildLaunchIntent(
        context: Context, actionConfig: RecallFunctionSpec, entity: RecallContentEntity, style: String?, launchStyle: String?,
        customOpenMethod: Int, oldNotificationId: Int, scene: String, bundle: Bundle?
    ): Intent = buildRecallIntent(context, actionConfig, entity, style, launchStyle, customOpenMethod, oldNotificationId, scene, bundle)

    /** Adds the recall facts a tap reports to an intent. */
    @JvmStatic
    fun putRecallInfo(intent: Intent, uiTemplate: String?, trigger: Int, alertType: Int, launchCounter: Int, info: Any?, scene: String?) {
        intent.putExtra("key_recall_ui_template", uiTemplate)
        intent.putExtra("key_recall_trigger", trigger)
        intent.putExtra("key_recall_alert_type", alertType)
        intent.putExtra("key_recall_launch_counter", launchCounter)
        intent.putExtra("key_recall_scene", scene)
        // The content the notification now shows (the loop rotates it), as the tap reports it.
        (info as? Parcelable)?.let { intent.putExtra("key_content_extra", it) }
    }

    /** The content's facts as event parameters. */
    @JvmStatic
    fun putContentParams(map: MutableMap<String, Any>, content: RecallContentEntity) {
        map["content_id"] = content.contentId
        map["action"] = content.action
        map["language"] = content.language
    }

    @JvmStatic
    fun reportEvent(eventName: String, data: RecallData, errorCode: Int, attr: Map<String, Any?>) {
        val params = LinkedHashMap<String, Any?>(attr)
        params["scene"] = data.scene
        params["error_code"] = errorCode
        com.google.firebase.crashlytics.internal.common.d.S(null, eventName, params)
    }

    /** "granted" / "denied" for full-screen intents on API 34+, null below. */
    @JvmStatic
    fun getFsiEnv(context: Context): String? {
        if (Build.VERSION.SDK_INT < 34) return null
        val manager = context.getSystemService(NotificationManager::class.java) ?: return null
        return if (manager.canUseFullScreenIntent()) "granted" else "denied"
    }

    @JvmStatic
    fun getEnv(context: Context): String? = getFsiEnv(context)

    /** The screen state as tags: "screen_on" / "screen_off", plus "locked" while the keyguard shows. */
    @JvmStatic
    fun buildEnvironmentTags(context: Context): String? {
        val power = context.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return null
        val tags = ArrayList<String>()
        tags.add(if (power.isInteractive) "screen_on" else "screen_off")
        if (isLocked()) tags.add("locked")
        return tags.joinToString(",")
    }

    @JvmStatic
    val isKeyguardLocked: Boolean
        get() = isLocked()

    @JvmStatic
    fun isLocked(): Boolean {
        val keyguard = ActivityUtils.getAppContext().getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        return keyguard?.isKeyguardLocked ?: false
    }

    /** Whether recall notifications may also show while the app is in front ("rc_f_notify_wh_on_f"). */
    @JvmStatic
    fun isAcWhRecallEnabled(): Boolean =
        PreferenceFactory.get(ActivityUtils.getAppContext()).getPreferences("page_recall").getBoolean("rc_f_notify_wh_on_f", false)
}

/** The full-screen-intent environment helpers are RecallUtils' (getEnv = getFsiEnv). */
typealias FsiEnvironment = RecallUtils
