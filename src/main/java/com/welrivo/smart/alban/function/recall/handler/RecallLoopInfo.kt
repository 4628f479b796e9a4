/*
 * Holds one queued recall notification: its builder, the RecallData that feeds it, and per-round
 * bookkeeping. Each round calls updateBuilder with a fresh id. While stage is 1 it shows the
 * original template unchanged. Later it may swap in another configured NotificationInfo of the
 * same scene and pick a template not yet shown, driven by the "rc_ntf_content_config" and
 * "rc_ntf_style_config" preferences. It then rewrites the launch intent extras and calls
 * refreshNotification, which rebuilds the PendingIntent and custom views from data and drawable.
 */
package com.welrivo.smart.alban.function.recall.handler

import android.app.PendingIntent
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Parcelable

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest

import com.zenralix.notification.nano.RecallProto.NotificationInfo
import com.welrivo.smart.alban.MCApp
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.recall.manager.RecallPolicyParser
import com.welrivo.smart.alban.function.recall.manager.RecallUtils
import com.welrivo.smart.alban.function.recall.manager.RecallFunctionSpec
import com.welrivo.smart.alban.function.recall.manager.entity.RecallData

import kotlin.reflect.jvm.internal.impl.load.java.m_2

import views.RecallViews
import prefs.PreferenceFactory

/**
 * equals stays the generated one over the seven constructor properties; hashCode and toString are
 * written out below.
 */
data class RecallLoopInfo(
    val builder: NotificationCompat.Builder,
    val launchCounter: Int,
    var type: FunctionType,
    val notificationCountEveryTrigger: Int,
    var drawable: Drawable?,
    val regexScene: String,
    val data: RecallData
) {
    /**
     * Fixed channel, checked by the handler's isChannelEnabled and used as the group-key prefix.
     */
    val channelId = "heartfit"

    // On stage 1 the original content is shown without rotating content or style.
    var stage = 1
    /**
     * removeLoopInfo finds this entry by membership of the returned id in this set.
     */
    val notifyIds = mutableSetOf<Int>()
    var lastNotifyId = -1
    /**
     * Templates already used: stage 1 adds the original and style config 3 adds each pick, so
     * later picks skip them.
     */
    val shownContents = mutableSetOf<String>()
    /**
     * Built once and then reused; content config 3 removes each pick, and once the pool is empty
     * the content stays as it is.
     */
    private var filteredInfos: MutableList<NotificationInfo>? = null

    /**
     * The request code is the notification id, so each id gets its own PendingIntent, and
     * FLAG_UPDATE_CURRENT refreshes the extras of one reused with the same id.
     */
    fun refreshNotification(notifyId: Int) {
        val flag = if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent =
            PendingIntent.getActivity(
                MCApp.instance,
                notifyId,
                data.intent,
                flag
            )
        builder.setContentIntent(pendingIntent)
        val pullView = RecallViews.buildExpanded(data.uiTemplate, data, drawable)
        val pushView = RecallViews.buildCollapsed(data.uiTemplate, data, drawable)
        // API 31+ shows the collapsed view with the expanded one as big content; older versions
        // use the expanded view as the collapsed view. Heads-up always uses the expanded view.
        if (Build.VERSION.SDK_INT >= 31) {
            builder.setContent(pushView)
            builder.setCustomContentView(pushView)
            builder.setCustomBigContentView(pullView)
        } else {
            builder.setContent(pullView)
            builder.setCustomContentView(pullView)
        }
        builder.setCustomHeadsUpContentView(pullView)
    }

    suspend fun updateBuilder(context: Context, notificationId: Int, imageLoader: ImageLoader) {
        var contentConfig = PreferenceFactory.getInstance(context).getPreferences("page_recall").getInt("rc_ntf_content_config", 1)
        var styleConfig = PreferenceFactory.getInstance(context).getPreferences("page_recall").getInt("rc_ntf_style_config", 1)
        // The group key includes the id, so each round's notification gets its own group.
        builder.setGroup(channelId + "_" + notificationId)
        // Stage 1 adds no recall extras; it only tags the id and rebuilds the views.
        if (stage == 1) {
            shownContents.add(data.uiTemplate)
            data.intent.putExtra("key_notify_id", notificationId)
            refreshNotification(notificationId)
            return
        }
        // With both configs at 1, the builder keeps its previous views and PendingIntent, built
        // for the previous id, and only the group changes.
        if (contentConfig == 1 && styleConfig == 1) {
            return
        }
        // Candidates share this scene, differ from the current contentId, and have an action in
        // tmpActions.
        if (filteredInfos == null) {
            filteredInfos =
                RecallPolicyParser.getInstance().getRecallConfig()
                    .get_notifications()
                    .filter { it.scene == regexScene && it.contentId != data.content.contentId && it.action in RecallFunctionSpec.tmpActions }
                    .toMutableList()

        }
        filteredInfos?.apply {
            when (contentConfig) {
                1 -> {}
                // Config 2 draws with replacement, while config 3 removes each pick so it appears
                // at most once.
                2, 3 -> {
                    randomOrNull(kotlin.random.Random.Default)?.let { info ->
                        if (contentConfig == 3) {
                            remove(info)
                        }
                        val recallPolicyParser = RecallPolicyParser.getInstance()
                        data.content =
                            recallPolicyParser.parseContent(
                                info,
                                regexScene,
                                data.triggerExtras
                            )
                        val actionData = com.google.gson.internal.b.c(data.content.action)
                        // A null result keeps the previous type and icon.
                        val type = actionData?.functionType ?: data.type
                        data.type = type
                        data.icon = actionData?.iconStyle?.iconRes ?: data.icon
                        this@RecallLoopInfo.type = type
                        // Reloaded after the swap so the icon follows the new content.
                        updateDrawable(context, imageLoader)
                    }
                }
            }
            when (styleConfig) {
                1 -> {}
                2, 3 -> {
                    // Example: templates [A, B, C] with shown {A} pick B or C. Once all are shown,
                    // the list is empty and the current template stays.
                    val list = data.content.uiTemplate.toMutableList()
                    list.removeAll(shownContents)
                    val template =
                        list.randomOrNull(kotlin.random.Random.Default) ?: data.uiTemplate

                    if (styleConfig == 3) {
                        shownContents.add(template)
                    }
                    data.uiTemplate = template
                }
            }
        }
        val info = data.content
        // Recall extras are written only when this yields a non-null value.
        com.google.gson.internal.b.c(info.action)?.let {
            data.intent.putExtra("key_is_from_recall", true)
            info.extra?.let {
                data.intent.putExtra("key_content_extra", it)
            }
            data.triggerExtras?.let {
                data.intent.putExtra("key_trigger_extra", it as Parcelable)
            }
            data.intent.putExtra("key_function_type", it.functionType)
            data.intent.putExtra(
                "key_recall_target_activity",
                it.target.activityClass.name.toString()
            )
            RecallUtils.putRecallInfo(
                data.intent,
                data.uiTemplate,
                data.trigger,
                data.originalAlertType,
                launchCounter,
                info,
                data.scene
            )
        }
        // Written last, so the intent always carries the newest id before the views are rebuilt.
        data.intent.putExtra("key_notify_id", notificationId)
        refreshNotification(notificationId)
    }

    /**
     * Reads the memory and disk caches only, with the network disabled. An icon not already cached
     * falls back to the data.icon resource.
     */
    private suspend fun updateDrawable(context: Context, imageLoader: ImageLoader) {
        val result = imageLoader.execute(
            ImageRequest.Builder(context)
                .data(data.content.iconUrl)
                .memoryCachePolicy(CachePolicy.READ_ONLY)
                .diskCachePolicy(CachePolicy.READ_ONLY)
                .networkCachePolicy(CachePolicy.DISABLED)
                .build()
        )
        if (result.drawable != null) {
            drawable = result.drawable
        } else {
            val icon = ContextCompat.getDrawable(context, data.icon)
            drawable = icon
        }
    }

    /**
     * Combines the constructor properties plus channelId with multiplier 31; a null drawable
     * contributes 0. Because type and drawable are mutable, the hash changes after a content swap.
     */
    override fun hashCode(): Int {
        var result = builder.hashCode()
        result = result * 31 + launchCounter.hashCode()
        result = result * 31 + type.hashCode()
        result = result * 31 + channelId.hashCode()
        result = result * 31 + notificationCountEveryTrigger.hashCode()
        result = result * 31 + (drawable?.hashCode() ?: 0)
        result = result * 31 + regexScene.hashCode()
        result = result * 31 + data.hashCode()
        return result
    }

    /**
     * Leaves out stage, notifyIds, lastNotifyId and shownContents.
     */
    override fun toString(): String {
        return "LoopInfo(builder=$builder, launchCounter=$launchCounter, type=$type, channelId=$channelId" +
                ", notificationCountEveryTrigger=$notificationCountEveryTrigger, drawable=$drawable" +
                ", regexScene=$regexScene, data=$data)"
    }
}
