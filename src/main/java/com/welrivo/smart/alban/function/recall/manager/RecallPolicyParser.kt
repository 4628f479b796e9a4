/*
 * Builds RecallContentEntity objects from RecallProto.NotificationInfo records held by a
 * NotificationApi repository. It fills app-label templates in the texts and narrows templates and
 * modes through RecallCompat. One shared instance is created lazily on the application context,
 * and constructing it registers a preference listener on "scenes". init and refresh start
 * background loads of the repository, which peekRecallContentByScene reads by scene.
 */
package com.welrivo.smart.alban.function.recall.manager

import android.content.Context
import android.os.Bundle
import com.zenralix.notification.nano.RecallProto
import com.welrivo.smart.alban.function.api.NotificationApi
import com.welrivo.smart.alban.function.recall.RecallCompat
import com.welrivo.smart.alban.function.recall.RecallPreferenceListener
import com.welrivo.smart.alban.function.recall.manager.entity.RecallContentEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import prefs.PreferenceFactory
import utils.ActivityUtils

class RecallPolicyParser constructor(private val context: Context) {
    init {
        // Runs once per constructed object, so through the lazy singleton the listener on the
        // GlobalAds "scenes" key is registered once per process; direct constructor calls would
        // register another.
        val preference = PreferenceFactory.get(context).module("GlobalAds")
        preference.register("scenes", RecallPreferenceListener(1))
    }

    companion object {
        @JvmField
        val sInstance: Lazy<RecallPolicyParser> = lazy {
            RecallPolicyParser(ActivityUtils.getApp().applicationContext)
        }

        @get:JvmName("instanceValue")
        val instance: RecallPolicyParser
            get() = sInstance.value

        @JvmStatic
        fun getInstance(): RecallPolicyParser = sInstance.value
    }

    private val contentRepository by lazy {
        NotificationApi(ActivityUtils.getApp().applicationContext)
    }

    /**
     * Returns before loading finishes; init and refresh both launch the same load on the IO
     * dispatcher in GlobalScope, so it is not cancelled with any caller.
     */
    fun init() {
        GlobalScope.launch(Dispatchers.IO) {
            contentRepository.loadContents()
        }
    }

    fun refresh() {
        GlobalScope.launch(Dispatchers.IO) {
            contentRepository.loadContents()
        }

    }

    /** The contents repository the heads-up loop rotates through. */
    fun getRecallConfig(): NotificationApi = contentRepository

    fun parseContent(info: RecallProto.NotificationInfo, regexScene: String, byPassExtra: Bundle?): RecallContentEntity =
        buildContent(info, regexScene, byPassExtra)

    private val notificationStyle = "notification_160_style1"

    /** The notification template used when a content names none. */
    val defaultStyle: String
        get() = notificationStyle

    private val dialogStyle = "dialogWeather_1"

    /**
     * Returns null when the repository has no content for the scene; otherwise the scene string is
     * stored as the entity's regexScene.
     */
    suspend fun peekRecallContentByScene(scene: String, byPassExtra: Bundle?): RecallContentEntity? {
        return contentRepository.peekContent(scene)?.let { buildContent(it, scene, byPassExtra) }
    }

    fun buildContent(
        info: RecallProto.NotificationInfo,
        regexScene: String,
        byPassExtra: Bundle?
    ): RecallContentEntity {
        val contentId = info.contentId
        val title = RecallUtils.fillAppLabelTemplate(context, info.title, byPassExtra)
        val content = RecallUtils.fillAppLabelTemplate(context, info.content, byPassExtra)
        val positiveBtn = RecallUtils.fillAppLabelTemplate(context, info.positiveBtn, byPassExtra)
        val negativeBtn = RecallUtils.fillAppLabelTemplate(context, info.negativeBtn, byPassExtra)
        // A null or empty icon URL becomes null in the entity.
        val iconUrl = if (info.iconUrl.isNullOrEmpty()) null else info.iconUrl

        // The fixed style names are passed along with the content's own template lists, and
        // RecallCompat decides the result.
        val notificationTemplates = RecallCompat.filterNotificationTemplates(notificationStyle, info.notificationTemplate)

        val dialogTemplate = RecallCompat.filterDialogTemplates(dialogStyle, info.dialogTemplate)

        val mode = RecallCompat.filterModes(info.mode)

        // Arguments are positional and must match the RecallContentEntity constructor order; the
        // last one is always null here.
        return RecallContentEntity(
            contentId,
            title,
            content,
            positiveBtn,
            negativeBtn,
            iconUrl,
            notificationTemplates,
            dialogTemplate,
            mode,
            info.action,
            info.language,
            regexScene,
            null
        )
    }
}
