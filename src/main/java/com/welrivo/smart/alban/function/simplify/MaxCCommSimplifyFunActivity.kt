/*
 * Shows a progress page while an ad loads in the background, then either shows that ad or plays a
 * short closing animation before opening the chosen feature screen and finishing. onCreate starts
 * a two-stage progress animation and clears notification state when launched from one. It also
 * records tracking events and starts processingJob, which waits for consent if needed and tries a
 * primary placement, then a "reload_" placement. When the window gains focus, onWindowFocusChanged
 * waits up to 30 s for that job and picks the ad or animation path; adShown carries over between
 * focus changes, so focus coming back after the ad goes straight to openFunctionAndFinish.
 * onDestroy releases an ad that was loaded but never shown.
 */
package com.welrivo.smart.alban.function.simplify

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableFloatStateOf
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.welrivo.smart.alban.function.ads.AdsLoaderControl
import com.welrivo.smart.alban.function.ads.AdsHelper
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.main.MaxCMainActivity
import com.welrivo.smart.alban.function.main.utils.FunctionRouteHelper
import com.welrivo.smart.alban.function.recall.handler.RecallHeadsUpLooperHandler
import com.welrivo.smart.alban.function.recall.manager.RecallFunctionSpec
import com.welrivo.smart.alban.function.recall.manager.RecallUtils
import com.welrivo.smart.alban.function.recall.manager.NotificationAlert
import com.welrivo.smart.alban.function.splash.AdResult
import com.welrivo.smart.alban.function.util.AppUtil
import utils.ActivityUtils
import consent.ConsentManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.e0_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import state.AppState
import core.WaterfallAd
import com.zenralix.uniads.loader.PendingAd
import com.zenralix.uniads.loader.WaterfallAdsLoader
import w5.AdsPresenter

open class MaxCCommSimplifyFunActivity : AppCompatActivity() {
    companion object {
        private const val DEFAULT_ZERO: Int = 0
        /**
         * Starts the destination for the function type that d.o gives for this activity, then
         * finishes this activity in every branch, including the else branch when no matching spec
         * is found and nothing is started. The stat source prefers the notification-bar flag over
         * the "source" extra, and falls back to an empty string when neither is present.
         */
        private fun openFunctionAndFinish(activity: MaxCCommSimplifyFunActivity) {
            val functionType = com.bumptech.glide.d.o(activity)
            val funcNameForStat: String =
                if (activity.intent.hasExtra("KEY_NOTIFY_BAR_CLICK_FUNCTION_TYPE")) {
                    "notification_bar"
                } else {
                    activity.intent?.getStringExtra("source") ?: ""
                }
            // The last argument is 32 for the cleaning, file and photo types and 48 for APP_USAGE,
            // FLOW_MONITOR and NETWORK_SPEED; every case passes true before it.
            when (functionType) {
                FunctionType.GARBAGE_CLEAN -> {
                    FunctionRouteHelper.startFunctionPageDefaults(
                        activity,
                        FunctionType.GARBAGE_CLEAN,
                        funcNameForStat,
                        true,
                        32,
                    )
                }

                FunctionType.TIKTOK_CLEAN -> {
                    FunctionRouteHelper.startFunctionPageDefaults(
                        activity,
                        FunctionType.TIKTOK_CLEAN,
                        funcNameForStat,
                        true,
                        32,
                    )
                }

                FunctionType.WHAT_APPS_CLEAN -> {
                    FunctionRouteHelper.startFunctionPageDefaults(
                        activity,
                        FunctionType.WHAT_APPS_CLEAN,
                        funcNameForStat,
                        true,
                        32,
                    )
                }

                FunctionType.FILE_MANAGER_VIDEO -> {
                    FunctionRouteHelper.startFunctionPageDefaults(
                        activity,
                        FunctionType.FILE_MANAGER_VIDEO,
                        funcNameForStat,
                        true,
                        32,
                    )
                }

                FunctionType.FILE_MANAGER_IMAGE -> {
                    FunctionRouteHelper.startFunctionPageDefaults(
                        activity,
                        FunctionType.FILE_MANAGER_IMAGE,
                        funcNameForStat,
                        true,
                        32,
                    )
                }

                FunctionType.APP_USAGE -> {
                    FunctionRouteHelper.startFunctionPageDefaults(
                        activity,
                        FunctionType.APP_USAGE,
                        funcNameForStat,
                        true,
                        48,
                    )
                }

                FunctionType.FLOW_MONITOR -> {
                    FunctionRouteHelper.startFunctionPageDefaults(
                        activity,
                        FunctionType.FLOW_MONITOR,
                        funcNameForStat,
                        true,
                        48,
                    )
                }

                FunctionType.NETWORK_SPEED -> {
                    FunctionRouteHelper.startFunctionPageDefaults(
                        activity,
                        FunctionType.NETWORK_SPEED,
                        funcNameForStat,
                        true,
                        48,
                    )
                }

                FunctionType.SIMILAR_PHOTO -> {
                    FunctionRouteHelper.startFunctionPageDefaults(
                        activity,
                        FunctionType.SIMILAR_PHOTO,
                        funcNameForStat,
                        true,
                        32,
                    )
                }

                FunctionType.TOOL_FILE_MANAGER -> {
                    // This type skips the function page helper and opens the main activity with
                    // tab_index 1 instead.
                    val intent = com.bumptech.glide.d.s(activity, MaxCMainActivity::class.java)
                    intent.putExtra("tab_index", 1)
                    activity.startActivity(intent)
                }

                else -> {
                    // Picks the first recall spec whose functionType matches; if there is none,
                    // intent stays null and no activity is started.
                    val spec = (RecallFunctionSpec.specs.values as Collection<RecallFunctionSpec>).find { it.functionType == functionType }
                    val intent = spec?.let { com.bumptech.glide.d.s(activity, it.recallTarget.activityClass) }
                    intent?.let { activity.startActivity(it) }
                }
            }
            activity.finish()
        }

        /**
         * Returns null at once when ads are not allowed for the placement or no loader is
         * registered for it. Otherwise it suspends until AdLoadCallback resumes the continuation.
         * suspendCoroutine is not cancellable, so cancelling the caller does not end this wait
         * early.
         */
        private suspend fun loadAd(
            activity: MaxCCommSimplifyFunActivity,
            placement: String,
        ): AdResult? {
            if (AdsHelper.isAdsAllowed(activity, placement)) {
                return suspendCoroutine { continuation ->
                    val loader = AdsLoaderControl.instance.getAdsLoader(placement)
                    if (loader != null) {
                        (loader as WaterfallAdsLoader).requestLoad(AdLoadCallback(0, continuation, placement))
                    } else {
                        continuation.resume(null)
                    }
                }
            } else {
                return null
            }
        }

        /**
         * Runs the same 80 to 100 range that onCreate's second stage covers in 21 s, but over only
         * 500 ms, so the bar finishes quickly. It calls onEnd through AnimationEndCallback once
         * the animator ends.
         */
        private fun animateProgressThen(
            activity: MaxCCommSimplifyFunActivity,
            onEnd: () -> Unit,
        ) {
            com.bumptech.glide.e_2.f(activity.animatorSet)
            val valueAnimator = ValueAnimator.ofFloat(80f, 100f)
            valueAnimator.setDuration(500L)
            com.bumptech.glide.e_2.f(valueAnimator)
            valueAnimator.addUpdateListener(ProgressAnimatorUpdateListener(activity, 0))

            valueAnimator.addListener(AnimationEndCallback(onEnd, 0))

            valueAnimator.start()
        }
    }

    /**
     * Set to true just before the ad is shown. A later focus gain then routes straight to the
     * feature, and onDestroy skips releasing the ad.
     */
    private var adShown: Boolean = false

    private val animatorSet by lazy { AnimatorSet() }
    private val pageLazy by lazy { CommSimplifyFunPage() }

    private var focusJob: Job? = null
    /**
     * Written once in onCreate, awaited by the focus handler and read by onDestroy; its result is
     * null when no ad was obtained.
     */
    private var processingJob: Deferred<AdResult?>? = null
    /**
     * Compose float state that starts at 0f.
     */
    val progress = mutableFloatStateOf(DEFAULT_ZERO.toFloat())

    /**
     * Assigned in onCreate before processingJob reads it, so it must not be touched earlier.
     */
    lateinit var consentManager: ConsentManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtil.hideStatusBar(this)
        consentManager = ConsentManager.getInstance(this)
        setContent {
            pageLazy.ContentWidget(this)
        }

        AppState.onPageCreate()

        //动画
        com.bumptech.glide.e_2.f(animatorSet)
        // The first stage covers 0 to 80 in 9 s, about 8.9 units per second. The second stage
        // below covers 80 to 100 in 21 s, about 0.95 per second, so the bar slows sharply near the
        // end.
        val valueAnimatorForward = ValueAnimator.ofFloat(0f, 80f)
        valueAnimatorForward.setDuration(9000)
        valueAnimatorForward.addUpdateListener(ProgressAnimatorUpdateListener(this, 1))

        val valueAnimatorBackward = ValueAnimator.ofFloat(80f, 100f)
        valueAnimatorBackward.setDuration(21000)
        valueAnimatorBackward.addUpdateListener(ProgressAnimatorUpdateListener(this, 2))

        // playSequentially starts the second animator only after the first ends, giving 30 s in
        // total, the same length as the await timeout in onWindowFocusChanged.
        animatorSet.playSequentially(valueAnimatorForward, valueAnimatorBackward)
        animatorSet.start()
        // Bit value 8 of key_flag marks a launch from a notification; an absent flag reads as 0,
        // and -1 means the id is absent.
        if (intent != null && (intent.getIntExtra("key_flag", 0) and 8) == 8) {
            val notifyId = intent.getIntExtra("key_notify_id", -1)
            if (notifyId != -1) {
                // A failure to cancel the notification is swallowed, so the rest of onCreate still
                // runs.
                try {
                    NotificationManagerCompat.from(this).cancel(notifyId)
                } catch (e: Exception) {
                }
            }
            // The same two cleanup calls repeat below when key_track_click_in_task_activity is
            // set, so both can run for one intent.
            NotificationAlert.instance.handleCancelIntent(this, intent, false)
            RecallHeadsUpLooperHandler.getInstance().removeLoopInfo(intent)
        }

        val functionType = com.bumptech.glide.d.o(this)
        val paramsDialogShow = hashMapOf<String, Any?>().apply {
            put("source", functionType.trackSource)
            // from_recall is fixed to true for this event, while the processing-page event below
            // takes it from d.v.
            put("from_recall", true)
            put("from_recom", false)
        }
        com.google.firebase.crashlytics.internal.common.d.S(null, "event_recall_loading_page_show", paramsDialogShow)

        // If the extra is present but holds null, let skips the call.
        if (intent.hasExtra("KEY_NOTIFY_BAR_CLICK_FUNCTION_TYPE")) {
            intent.getStringExtra("KEY_NOTIFY_BAR_CLICK_FUNCTION_TYPE")
                ?.let {
                    com.google.firebase.crashlytics.internal.common.d.U(
                        "event_notification_bar_click",
                        "function",
                        it
                    )
                }
        }
        if (intent.getBooleanExtra("key_track_click_in_task_activity", false)) {
            val params = hashMapOf<String, Any?>().apply {
                put("click_type", "clean")
                // bk_en is the negation of isAcWhRecallEnabled, and fsi_env is added only when the
                // tags are not null.
                put("bk_en", !RecallUtils.isAcWhRecallEnabled())
                val envTags = RecallUtils.buildEnvironmentTags(ActivityUtils.getMCApp())
                if (envTags != null) {
                    put("fsi_env", envTags)
                }
                // 从 n_ck_used Bundle 展开非 null 的 key-value
                val nCkUsedBundle = intent.getBundleExtra("n_ck_used")
                // Bundle entries are put after click_type, bk_en and fsi_env, so a bundle key with
                // one of those names replaces the earlier value. Entries whose value is null are
                // skipped.
                nCkUsedBundle?.let { bundle ->
                    for (key in bundle.keySet()) {
                        val value = bundle.get(key)
                        if (value != null) put(key, value)
                    }
                }
            }

            com.google.firebase.crashlytics.internal.common.d.S(null, "event_recall_notification_dialog_click", params)

            NotificationAlert.instance.handleCancelIntent(this, intent, false)
            RecallHeadsUpLooperHandler.getInstance().removeLoopInfo(intent)
        }

        val functionTypeShow = com.bumptech.glide.d.o(this)
        var paramsShow = HashMap<String, Any?>().apply {
            put("source", functionTypeShow.trackSource)
            put("from_recall", com.bumptech.glide.d.v(this@MaxCCommSimplifyFunActivity))
            put("from_finish", com.bumptech.glide.d.w(this@MaxCCommSimplifyFunActivity))
            put("is_ad_cache", false)
        }
        com.google.firebase.crashlytics.internal.common.d.S(null, "event_processing_page_show", paramsShow)

        // Runs in lifecycleScope, so it is cancelled with the activity's lifecycle; its value is
        // the AdResult, or null when no ad was obtained.
        processingJob = lifecycleScope.async {
            consentManager.canRequestAds()
            if (!consentManager.canRequestAds()) {
                // Wait for consent before requesting ads.
                suspendCancellableCoroutine<Boolean> { continuation ->
                    consentManager.requestConsent(
                        this@MaxCCommSimplifyFunActivity,
                        ConsentResultCallback(
                            continuation,
                            this@MaxCCommSimplifyFunActivity
                        )
                    )
                }

            }
            AdsLoaderControl.instance.destroy()
            // Uses d.u's value when it is not empty. Otherwise it builds a prefix, checking
            // recall_ first, then recom_, then main_, and appends simplifyStandalone. For example,
            // when d.u is empty, d.v is true and simplifyStandalone is "x", the result is
            // "recall_x".
            val configPosition = com.bumptech.glide.d.u(this@MaxCCommSimplifyFunActivity).ifEmpty {
                val prefix = when {
                    com.bumptech.glide.d.v(this@MaxCCommSimplifyFunActivity) -> "recall_"
                    com.bumptech.glide.d.w(this@MaxCCommSimplifyFunActivity) -> "recom_"
                    else -> "main_"
                }
                "$prefix${com.bumptech.glide.d.o(this@MaxCCommSimplifyFunActivity).adConfig.simplifyStandalone}"
            }
            // Uses no recall/recom/main prefix. With the same inputs as above it gives "reload_x",
            // and a non-empty d.u value "y" gives "reload_y".
            val reloadPosition = com.bumptech.glide.d.u(this@MaxCCommSimplifyFunActivity).ifEmpty {
                com.bumptech.glide.d.o(this@MaxCCommSimplifyFunActivity).adConfig.simplifyStandalone
            }.let { "reload_$it" }

            // 主广告优先，main 存在则用 main，否则等 reload
            loadAd(this@MaxCCommSimplifyFunActivity, configPosition)?.let { return@async it }
            // Reached only when the primary load returned null; whatever this returns, including
            // null, becomes the job's result.
            loadAd(this@MaxCCommSimplifyFunActivity, reloadPosition)
        }

        println("CommSimplifyFunActivity functionType:${com.bumptech.glide.d.o(this)}")
    }

    override fun onDestroy() {
        // The progress animation is cancelled first so it stops before the activity is torn down.
        animatorSet.cancel()
        try {
            // getCompleted is called only when the job finished without being cancelled. An ad is
            // released only when it loaded and was never shown, and the catch makes sure
            // super.onDestroy always runs.
            if (processingJob != null && processingJob!!.isCompleted && !processingJob!!.isCancelled) {
                val result = processingJob!!.getCompleted()
                if (result != null && !adShown) {
                    val ad = result.ads
                    if (ad != null) {
                        (ad as PendingAd).release()
                    }
                }
            }
        } catch (e: Exception) {
            // release failures are ignored
        }
        super.onDestroy()
    }

    /**
     * Overriding without calling super means back presses do nothing on this page.
     */
    override fun onBackPressed() {

    }

    /**
     * Each focus gain starts a new focusJob, and focus loss cancels it. Cancelling the waiter does
     * not cancel processingJob, so loading goes on and the next focus gain waits again with a
     * fresh 30 s timeout.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            focusJob = lifecycleScope.launch {
                // Nothing happens while RecallUtils.isLocked() is true or the window has already
                // lost focus again; the page then waits for the next focus gain.
                if (RecallUtils.isLocked() || !this@MaxCCommSimplifyFunActivity.hasWindowFocus()) {
                    return@launch
                }
                // The 1 s pause applies only before an ad has been shown; focus coming back from
                // an ad proceeds at once.
                if (!adShown) {
                    delay(1000)
                }

                try {
                    // If processingJob has not finished within 30 s, the timeout is caught below
                    // and the page closes without an ad.
                    withTimeout(30000) {
                        val adResult = processingJob?.await()
                        // Returning here leaves the page open with no navigation until focus is
                        // gained again.
                        if (RecallUtils.isLocked()) {
                            return@withTimeout
                        }
                        // A focus gain after the ad was shown means the user came back from it, so
                        // the page routes straight to the feature.
                        if (adShown) {
                            //执行跳转逻辑
                            openFunctionAndFinish(this@MaxCCommSimplifyFunActivity)
                        } else if (adResult != null) {
                            try {
                                // The ad path is taken only when e0_2.C returns true. If it
                                // returns false, adShown stays false and the closing animation
                                // below runs instead.
                                if (e0_2.C(this@MaxCCommSimplifyFunActivity)) {
                                    val pendingAd = adResult.ads as PendingAd
                                    pendingAd.detachResponse()?.setCallback(coil.a_2())

                                    pendingAd.detachResponse()?.let {
                                        (it as WaterfallAd).putExtra(
                                            adResult.adSceneName,
                                            "page_name"
                                        )
                                    }
                                    // adShown is set before show is called, so an exception from
                                    // show falls into the catch, which sets it back to false and
                                    // lets the animation fallback run.
                                    adShown = true
                                    (pendingAd.detachResponse() as AdsPresenter?)?.show(this@MaxCCommSimplifyFunActivity)
                                }
                            } catch (_: Exception) {
                                adShown = false
                            }
                            // When showing failed or was skipped, no focus change follows, so the
                            // page routes through the short finishing animation here.
                            if (!adShown) {
                                animateProgressThen(this@MaxCCommSimplifyFunActivity, {
                                    openFunctionAndFinish(this@MaxCCommSimplifyFunActivity)
                                })
                            }
                        } else {
                            //没广告 动画执行
                            animateProgressThen(this@MaxCCommSimplifyFunActivity, {
                                openFunctionAndFinish(this@MaxCCommSimplifyFunActivity)
                            })
                        }
                    }

                } catch (e: TimeoutCancellationException) {
                    //没广告 动画执行
                    animateProgressThen(this@MaxCCommSimplifyFunActivity, {
                        openFunctionAndFinish(this@MaxCCommSimplifyFunActivity)
                    })
                }
            }
        } else {
            // Clearing the reference lets the next focus gain start its own job.
            focusJob?.cancel()
            focusJob = null
        }
    }
}
