/*
 * Drives the launch screen from first frame to hand-off. onCreate starts a 25-second, two-stage
 * progress animation, logs the launch and may ask for notification permission. It also starts
 * splashJob, an async chain that waits on the precise_policy preference, then the consent step,
 * then loads a standalone ad with one fallback scene. Each time the window gains focus,
 * onWindowFocusChanged waits for that job and either shows the ad or finishes the progress bar
 * before calling navigateToNext. The standaloneAdShown flag is shared by the focus handler,
 * navigateToNext and onDestroy.
 */
package com.welrivo.smart.alban.function.splash

import app.tracker.EventTracker
import android.Manifest
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import core.WaterfallAd
import appcore.AppContextHolder
import com.google.common.reflect.s_2
import com.welrivo.smart.alban.MCApp
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.main.MaxCMainActivity
import com.welrivo.smart.alban.function.splash.guide.MaxCNoobGuideActivity
import com.welrivo.smart.alban.function.util.AppUtil
import com.welrivo.smart.alban.function.ads.AdsHelper
import com.welrivo.smart.alban.function.ads.compose.ExpressFragmentAdsResultImpl
import com.welrivo.smart.alban.function.simplify.AdLoadCallback
import consent.ConsentManager
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.e0_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import prefs.PreferenceFactory
import prefstore.PreferenceEditor
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs

/**
 * 应用程序的开屏页面（启动页）
 *
 * 主要功能包括：
 * 1. 显示启动动画和进度指示
 * 2. 加载并显示独立开屏广告
 * 3. 显示用户同意表单
 * 4. 处理FCM推送通知意图
 * 5. 导航到引导页或主页
 */
class SplashActivity : FragmentActivity() {

    // 用于管理和显示用户同意表单的管理器
    val consentManager by lazy { ConsentManager.getInstance(this) }

    // 使用Compose实现的UI页面
    private val splashPage by lazy { SplashPage() }

    // 管理启动状态和动画的ViewModel
    private val viewModel by viewModels<SplashViewModel>()

    // 窗口获得焦点时启动的协程Job
    private var focusJob: Job? = null

    // 标记独立开屏广告是否已显示，防止重复显示
    private var standaloneAdShown = false

    // Splash内容容纳器
    @Composable
    private fun Splash() {
        // The empty handler consumes back presses, so the user cannot leave the splash with the
        // back button.
        BackHandler {}

        // Compose content reads the fragment manager through localFragmentManager, and this
        // supplies the activity's own supportFragmentManager.
        CompositionLocalProvider(
            localFragmentManager provides supportFragmentManager
        ) {
            splashPage.ContentWidget()
        }
    }

    // 启动时间，用于计算开屏停留时长
    private var startTime = 0L

    // 启动初始化任务的协程
    private var splashJob: Deferred<AdResult?>? = null

    /**
     * 加载指定场景的开屏广告
     *
     * @param scene 广告场景标识符
     * @return 成功加载则返回广告结果，否则返回null
     */
    private suspend fun loadSplashAd(scene: String): AdResult? {
        // 检查广告是否被允许显示，如不允许则直接返回null
        if (!AdsHelper.isAdsAllowed(this, scene)) {
            // Returning early leaves the loader untouched, so the caller moves on to its fallback
            // scene, which is checked the same way.
            return null
        }

        // suspendCoroutine is not cancellable, so the caller stays suspended until the
        // continuation is resumed, either with null here or through the AdLoadCallback it is
        // handed.
        return suspendCoroutine { continuation ->
            // 获取指定场景的广告加载器
            val loader = s_2.B().f(scene)
            if (loader == null) {
                // 如果找不到加载器，返回null
                continuation.resume(null)
            } else {
                // 开始加载广告
                loader.requestLoad(AdLoadCallback(1, continuation, scene))
            }
        }
    }

    /**
     * 获取精确策略设置
     *
     * @return 精确策略已开启则为true，超时或出错时为false
     */
    private suspend fun precisePolicy(): Boolean {
        val scopedPrefs = PreferenceFactory.get(this).analytics()

        // 检查首选项中是否已设置精确策略
        if (scopedPrefs.getBoolean("precise_policy", false)) {
            // Fast path: once the flag is stored as true, no listener is registered and no waiting
            // happens.
            return true
        }
        // 异步等待参数设置完成，最多10秒
        return try {
            // If the listener does not resume the continuation within 10000 ms, withTimeoutOrNull
            // yields null and the elvis operator turns that into false.
            withTimeoutOrNull(10000) {
                suspendCancellableCoroutine<Boolean> { continuation ->
                    scopedPrefs.registerListener(
                        "precise_policy",
                        PrecisePolicyListener(scopedPrefs, continuation)
                    )
                }
            } ?: false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * getCompleted is an experimental coroutine API, so the opt-in is required.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun navigateToNext() {
        // 释放未显示的广告
        try {
            // Only a job that finished normally with a non-null result and an ad that was never
            // shown is released; exceptions are swallowed so navigation still happens.
            splashJob?.let { deferred ->
                if (deferred.isCompleted && !deferred.isCancelled) {
                    val result = deferred.getCompleted()
                    if (result != null && !standaloneAdShown) {
                        result.ads?.release()
                    }
                }
            }
        } catch (e: Exception) {
        }
        val intent = getIntent()
        // A hot-splash launch just finishes without starting a new activity.
        if (intent != null && intent.getBooleanExtra("intent_key_hot_splash", false)) {
            finish()
        } else {
            // The next screen is started only when e0_2.C(this) is true, and the activity finishes
            // in either case.
            if (e0_2.C(this)) {
                if (s_2.x("has_show_guide", true)) {
                    MaxCNoobGuideActivity.start(this)
                } else {
                    startActivity(Intent(this, MaxCMainActivity::class.java))
                }
            }
            finish()
        }
    }

    private fun handleFcmIntent() {
        val intent = getIntent()
        // The extra is read only when present and non-null, and it is passed to d.U under the
        // event name event_fcm_notification_click with the key content.
        if (intent != null && intent.hasExtra("key_fcm_content")) {
            intent.getStringExtra("key_fcm_content")?.let {
                com.google.firebase.crashlytics.internal.common.d.U(
                    "event_fcm_notification_click",
                    "content",
                    it
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppUtil.hideStatusBar(this)

        // startTime is taken before any other work, so the exit duration and the 6000/10000 ms
        // targets in the focus handler are measured from this point.
        startTime = System.currentTimeMillis()

        setContent { Splash() }

        viewModel.navigationResult.observe(this) { state ->
            if (state == SplashIdleState.INSTANCE) {
                com.google.gson.internal.b.k(this, getString(R.string.ll), getString(R.string.li))
            }
        }

        // 事件埋点：开屏数据
        val preciseOn =
            (PreferenceFactory.get(this).analytics()).getBoolean("precise_policy", false)
        // precise_policy is read synchronously here, so it can still be false even if
        // precisePolicy later receives it; hot_app is read before FIRST_LAUNCH is cleared below.
        EventTracker.get(this)
            .track(
                "event_splash",
                AppUtil.toMap(
                    JSONObject().put("precise_policy", preciseOn).put("hot_app", !MCApp.FIRST_LAUNCH)
                        .put("is_ad_cache", false)
                ) as Map<String, Any?>
            )
        // Clearing the flag after logging makes any later splash in the same process report
        // hot_app as true.
        MCApp.FIRST_LAUNCH = false

        // The key defaults to true and is set to false only in onRequestPermissionsResult, so the
        // request repeats on every launch until a result arrives.
        if (PreferenceFactory.get(AppContextHolder.topActivity()).forScene("splash")
                .getBoolean("key_request_notification", true)
        ) {
            //申请POST_NOTIFICATIONS推送权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !NotificationManagerCompat.from(AppContextHolder.topActivity()).areNotificationsEnabled()
            ) {
                s_2.H("key_has_req_notification_permission", true)
                // Request code 21 must match the check in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    21
                )
            }
        }

        // 处理FCM推送意图
        handleFcmIntent()

        // 启动UI进度动画：先用7.5秒到80%，再用17.5秒到100%
        val model = viewModel
        com.bumptech.glide.e_2.f(model.animatorSet)
        // The bar reaches 80 after 7500 ms and 100 after another 17500 ms, 25000 ms in total,
        // which equals the await timeout in onWindowFocusChanged.
        val animator = ValueAnimator.ofFloat(0.0f, 80.0f)
        animator.duration = 7500L
        animator.addUpdateListener(SplashAnimatorListener(model, 0))
        val animator2 = ValueAnimator.ofFloat(80.0f, 100.0f)
        animator2.duration = 17500L
        animator2.addUpdateListener(SplashAnimatorListener(model, 1))
        model.animatorSet.playSequentially(animator, animator2)
        model.animatorSet.start()

        // The steps run strictly one after another in lifecycleScope, and the deferred value is
        // the loaded ad or null.
        splashJob = lifecycleScope.async {
            // 精准策略
            val precisePolicyStart = System.currentTimeMillis()
            // The return value is ignored; the call only delays the steps below by up to 10000 ms.
            precisePolicy()
            val precisePolicyDuration = System.currentTimeMillis() - precisePolicyStart

            // 展示用户授权表单
            val umpStart = System.currentTimeMillis()
            // In the form branch the job stays suspended until UmpConsentCallback resumes the
            // continuation, so ad loading never starts before the consent step ends.
            val umpResult = if (consentManager.canShowForm()) {
                true
            } else {
                val timeStart = System.currentTimeMillis()
                suspendCancellableCoroutine<Boolean> { continuation ->
                    consentManager.showForm(
                        this@SplashActivity,
                        UmpConsentCallback(this@SplashActivity, timeStart, continuation)
                    )
                }
            }

            // 请求广告
            val adLoadStart = System.currentTimeMillis()
            s_2.B().g()

            // 开屏广告页
            var result: AdResult? = null

            // 如果有开屏广告直接加载
            result = loadSplashAd("splash_standalone")

            // A null first result (ads not allowed, no loader, or a null callback result) triggers
            // one more try with reload_splash_standalone, whose result, even null, becomes the
            // job's value.
            if (result != null) {
                result
            } else {
                // 重新加载开屏广告
                loadSplashAd("reload_splash_standalone")
            }
        }
    }

    /**
     * This logs elapsed time, the banner state's success value and whether the standalone ad was
     * shown.
     */
    override fun onDestroy() {
        super.onDestroy()
        // event:: 开屏退出埋点
        EventTracker.get(this)
            .track(
                "event_splash_exit", hashMapOf(
                    "continued_time" to abs(System.currentTimeMillis() - startTime),
                    "banner_ad" to (viewModel.adState.value as ExpressFragmentAdsResultImpl).isSuccess.value,
                    "standalone_ad" to standaloneAdShown
                )
            )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent makes handleFcmIntent and navigateToNext read the new extras.
        setIntent(intent)
        // 处理FCM推送意图
        handleFcmIntent()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty result, which Android delivers when the request is interrupted, leaves the flag
        // true so the prompt is tried again next launch.
        if (requestCode == 21 && (permissions.isNotEmpty() || grantResults.isNotEmpty())) {
            val splashPrefs = PreferenceFactory.get(AppContextHolder.topActivity()).forScene("splash")
            val editor = PreferenceEditor(splashPrefs)
            editor.putBoolean("key_request_notification", false)
            editor.apply()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Losing focus, for example to the consent form or the ad, cancels the pending wait;
        // regaining focus starts a new one.
        if (!hasFocus) {
            focusJob?.cancel()
            focusJob = null
            return
        }
        focusJob = lifecycleScope.launch {
            // 等待开屏广告加载结果
            val result = if (!standaloneAdShown) {
                // Before the ad is shown, the handler waits 1000 ms and then for the job, up to
                // 25000 ms; a timeout or exception gives null and the no-ad path.
                delay(1000L)
                try {
                    withTimeoutOrNull(25000L) { splashJob?.await() }
                } catch (e: Exception) {
                    null
                }
            } else {
                try {
                    withTimeoutOrNull(25000L) { splashJob?.await() }
                } catch (e: Exception) {
                    null
                }
            }
            val name = (result?.ads?.detachResponse() as WaterfallAd?)?.page?.name

            // Focus may have been lost during the suspension above, and then nothing should
            // navigate or show.
            if (!hasWindowFocus()) {
                return@launch
            }

            if (result != null) {
                // The bar finishes in 500 ms before the ad is shown; the flag is set at once, so
                // the next focus gain takes the navigation branch.
                if (!standaloneAdShown) {
                    viewModel.animateProgress(duration = 500L) {
                        try {
                            if (e0_2.C(this@SplashActivity)) {
                                if (result.ads != null) {
                                    (result.ads?.detachResponse() as WaterfallAd?)?.putExtra(
                                        result.adSceneName,
                                        "page_name"
                                    )
                                    (result.ads?.detachResponse() as w5.AdsPresenter?)?.show(this@SplashActivity)
                                }
                            }
                        } catch (e: Exception) {
                            // If showing the ad fails, the user still moves on instead of staying
                            // on the splash.
                            navigateToNext()
                        }
                    }
                    standaloneAdShown = true
                } else if (Build.VERSION.SDK_INT <= 28) {
                    viewModel.animateProgress(duration = 10L) {
                        navigateToNext()
                    }
                } else {
                    navigateToNext()
                }
            } else {
                val adState = (viewModel.adState.value as ExpressFragmentAdsResultImpl)
                if (adState.isLoading.value) {
                    // While the banner is still loading, the handler waits until 6000 ms after
                    // start plus 200; at 4000 ms elapsed that is 2200 ms, and at 7000 ms it is
                    // 200.
                    val time = 6000L - abs(System.currentTimeMillis() - startTime)
                    val delayTime = (if (0 >= time) 0 else time) + 200
                    delay(delayTime)
                }
                // A successful banner stretches the final animation to 10000 ms after start, with
                // a minimum of 500 ms: at 6200 ms elapsed it runs 3800 ms, and at 9800 ms it is
                // clamped to 500.
                val time = if (adState.isSuccess.value) {
                    10000L - abs(System.currentTimeMillis() - startTime)
                } else {
                    0L
                }
                val duration = if (500L >= time) 500L else time

                viewModel.animateProgress(duration = duration) {
                    navigateToNext()
                }
            }
        }
    }

    companion object {
        /**
         * As a static composition local, its default factory runs only where no provider is
         * present; Splash always provides one.
         */
        @JvmField val localFragmentManager: ProvidableCompositionLocal<FragmentManager> =
            staticCompositionLocalOf {
                SplashActivity().supportFragmentManager
            }
    }
}
