/*
 * Keeps one ad loader per page listed in the "ads_config" preferences and routes scene requests to
 * them. refreshPreloaderMap builds the loaders and swaps them into preloaderMap under the object
 * lock, and findLoaderForScene maps a scene to its page through each page's scene list. The
 * preload methods copy the map under the same lock and then message each loader's handler. init
 * runs reset, rebuild and preload in that order on the main looper.
 */
package com.welrivo.smart.alban.function.ads

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Pair
import com.zenralix.uniads.UniAds.AdsApiStyle
import com.zenralix.uniads.loader.WaterfallAdsLoader
import d6.AdsSwitch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.e0_2
import kotlinx.coroutines.launch
import prefs.PreferenceFactory
import prefstore.PreferencePage as UserSettingsStore
import ads.AdsLoader
import adsdk.AdsSdk
import kotlin.LazyThreadSafetyMode

class AdsLoaderControl {
    var context: Context? = null
    /**
     * Built on first access from whatever context holds at that moment and then cached, so setting
     * context later does not change the store.
     */
    val mpsp: UserSettingsStore by lazy {
        PreferenceFactory.getInstance(context).getPreferences("ads_config")
    }

    /**
     * Keyed by page name from ads_page_list; every read and write of it here happens inside
     * synchronized(this).
     */
    private val preloaderMap: HashMap<String?, WaterfallAdsLoader> by lazy {
        HashMap()
    }

    @JvmField
    val handler: Lazy<Handler> = lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Shows a standalone ad for the scene only when both AdsHelper.isAdsAllowed and e0_2.C return
     * true.
     */
    fun loadStandaloneAdsAndShow(activity: Activity, adSceneName: String, onFail: () -> Unit) {
        val listener = AdCallbackAdapter(null, onFail)

        if (AdsHelper.isAdsAllowed(null, adSceneName) && e0_2.C(activity)) {
            // Defaults to 1000 ms when the key is absent. The start time is taken before the
            // coroutine is dispatched and is passed along with it.
            val minShowDelay = mpsp.getLong("key_min_show_delay", 1000)
            val assistTime = System.currentTimeMillis()
            CoroutineScope(Dispatchers.Main).launch {
                loadStandaloneAdsAndShow(
                    adSceneName,
                    activity, minShowDelay, assistTime, listener
                )
            }
        } else {
            // The refusal goes synchronously through the same adapter that the coroutine path
            // uses.
            listener.onAdClose(null)
        }
    }

    /**
     * Duplicate page names keep the first loader created. A page whose createLoader returned null
     * is tried again on its next duplicate, since only non-null loaders enter the map.
     */
    fun refreshPreloaderMap() {
        val pages = mpsp.getStringArray("ads_page_list", arrayOf())
        val newPreloaderMap = HashMap<String?, WaterfallAdsLoader>()
        for (page in pages) {
            if (newPreloaderMap.containsKey(page) && newPreloaderMap[page] != null) {
                continue
            }
            // The prefix picks the style: "native_x" gives an express loader, "banner_x" gives an
            // express loader with inFragment set, and any other name gives a standalone loader.
            val loader: WaterfallAdsLoader? = if (page.startsWith("native")) {
                AdsSdk.service.createLoader(page, AdsApiStyle.EXPRESS_ADS)
            } else if (page.startsWith("banner")) {
                val loader = AdsSdk.service.createLoader(page, AdsApiStyle.EXPRESS_ADS)
                loader?.inFragment = true
                loader
            } else {
                AdsSdk.service.createLoader(page, AdsApiStyle.STANDALONE_ADS)
            }
            loader?.also { newPreloaderMap[page] = it }
        }

        // The map is built outside the lock, so the lock is held only for the swap, and readers
        // see either the old set or the complete new one.
        synchronized(this) {
            preloaderMap.clear()
            preloaderMap.putAll(newPreloaderMap)
        }
    }

    /**
     * Each refusal ends in callback(null) with no load: ads not allowed, e0_2.C false, a null
     * scene, or no loader for it.
     */
    fun loadNativeAd(
        activity: Activity,
        adSceneName: String?,
        style: NativeStyle,
        callback: (Any?) -> Unit
    ) {
        if (!AdsHelper.isAdsAllowed(null, adSceneName) || !e0_2.C(activity)) {
            callback(null)
            return
        }

        val loader = adSceneName?.let { findLoaderForScene(it) }
            ?: run {
                callback(null)
                return
            }

        val nativeLoader = (loader as WaterfallAdsLoader)
        nativeLoader.activity = activity
        nativeLoader.width = -1
        nativeLoader.height = -1

        val nativeView = Pair("admob_native_res", NativeStyleLayout(style))
        // Message 1 carries the style layout paired with the resource name and is queued on the
        // loader's handler before requestLoad is called.
        nativeLoader.handler.obtainMessage(1, nativeView).sendToTarget()

        nativeLoader.requestLoad(AdLoadCallback(callback, activity, adSceneName, 1))
    }


    /**
     * Walks the pages in ads_page_list order and returns the loader of the first page whose
     * "$page$_scene_list" contains the scene. For page "splash_standalone" the key is
     * "$splash_standalone$_scene_list". Returns null when no page lists the scene or that page has
     * no loader.
     */
    fun findLoaderForScene(adSceneName: String): AdsLoader? {
        val pages = mpsp.getStringArray("ads_page_list", arrayOf())
        for (page in pages) {
            val scenes = mpsp.getStringArray("\$$page\$_scene_list", arrayOf())
            if (scenes.contains(adSceneName)) {
                synchronized(this) {
                    return preloaderMap[page]
                }
            }
        }
        return null
    }

    fun getLoader(adSceneName: String): AdsLoader? = findLoaderForScene(adSceneName)

    /**
     * Does nothing when AdsSwitch is off or the app's own process is not at foreground importance;
     * a null process list counts as not foreground.
     */
    fun preloadSplashIfForeground() {
        if (!AdsSwitch.getInstance(context)
                .isEnabled()
        ) return
        val mAm = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mPackageName = context?.packageName.toString()
        val appInForeground = mAm.runningAppProcesses?.any {
            TextUtils.equals(
                it.processName,
                mPackageName
            ) && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
        if (appInForeground != true) return
        val loader = getLoader("splash_standalone")
        // When a splash loader exists, only that loader is preloaded, after a message 6 carrying a
        // ForegroundPreloadTask. When none exists, every page is preloaded instead.
        if (loader != null) {
            (loader as WaterfallAdsLoader).handler.obtainMessage(
                6,
                ForegroundPreloadTask(this, 1)
            ).sendToTarget()
            val maxPreloadCount = mpsp.getInt(
                "\$splash_standalone\$_preload_max",
                0
            )
            val currentPreloadCount = mpsp.getInt(
                "\$splash_standalone\$_preload_concurrent",
                1
            )
            loader.handler.obtainMessage(
                2,
                maxPreloadCount, currentPreloadCount
            ).sendToTarget()
        } else {
            preloadAll()
        }
    }

    /**
     * The map is copied under the lock so the messaging loop runs without holding it. Each loader
     * gets message 2 with arg1 from "$page$_preload_max" (default 0) and arg2 from
     * "$page$_preload_concurrent" (default 1).
     */
    fun preloadAll() {
        val tempPreloaderMap: HashMap<String?, WaterfallAdsLoader> = HashMap()
        synchronized(this) {
            tempPreloaderMap.putAll(preloaderMap)
        }
        for (scene in tempPreloaderMap.keys) {
            val loader = tempPreloaderMap[scene]
            if (loader != null) {
                val maxPreloadCount = mpsp.getInt(
                    "\$$scene\$_preload_max",
                    0
                )
                val currentPreloadCount = mpsp.getInt(
                    "\$$scene\$_preload_concurrent",
                    1
                )
                loader.handler.obtainMessage(
                    2,
                    maxPreloadCount, currentPreloadCount
                ).sendToTarget()
            }
        }
    }

    /**
     * Sends each current loader message 2 with 0 and 1, the same pair that preloadAll sends for a
     * page with no preload keys.
     */
    fun resetPreloads() {
        val tempPreloaderMap: HashMap<String?, WaterfallAdsLoader> = HashMap()
        synchronized(this) {
            tempPreloaderMap.putAll(preloaderMap)
        }
        for (scene in tempPreloaderMap.keys) {
            val loader = tempPreloaderMap[scene]
            if (loader != null) {
                loader.handler.obtainMessage(
                    2,
                    0, 1
                ).sendToTarget()
            }
        }
    }

    // Names the callers use for the members above.
    fun getAdsLoader(adSceneName: String): AdsLoader? = findLoaderForScene(adSceneName)

    fun f(adSceneName: String): AdsLoader? = findLoaderForScene(adSceneName)

    fun getBiddingLoader(adSceneName: String): AdsLoader? = findLoaderForScene(adSceneName)

    @Suppress("UNCHECKED_CAST")
    fun pollAds(activity: Activity, adSceneName: String?, style: NativeStyle, callback: (ads.AdsResult?) -> Unit) =
        loadNativeAd(activity, adSceneName, style, callback as (Any?) -> Unit)

    fun loadNativeExpressAdData(activity: Activity, adSceneName: String?, style: NativeStyle, callback: (Any?) -> Unit) =
        loadNativeAd(activity, adSceneName, style, callback)

    fun showStandaloneAd(activity: Activity, adSceneName: String, onFail: () -> Unit) =
        loadStandaloneAdsAndShow(activity, adSceneName, onFail)

    /**
     * The JvmName keeps this member from clashing on the JVM with the companion's static
     * showStandaloneAd, which has the same parameters.
     */
    @JvmName("showStandaloneAdOn")
    fun showStandaloneAd(control: AdsLoaderControl, activity: Activity, adSceneName: String, onFail: () -> Unit) =
        control.loadStandaloneAdsAndShow(activity, adSceneName, onFail)

    /** Rebuilds the loaders from the config and preloads, on the main thread (message 24). */
    fun init() {
        // Order matters: resetPreloads messages the old loaders before refreshPreloaderMap
        // replaces them, and the splash preload then reads the new map.
        handler.value.post {
            resetPreloads()
            refreshPreloaderMap()
            preloadSplashIfForeground()
        }
    }

    fun refresh() = init()

    /** Starts the configured preloads (called once consent allows ads). */
    fun g() = preloadAll()

    fun destroy() = preloadAll()

    companion object {
        val instance: AdsLoaderControl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdsLoaderControl()
        }

        @JvmStatic
        fun showStandaloneAd(control: AdsLoaderControl, activity: Activity, adSceneName: String, onFail: () -> Unit) =
            control.loadStandaloneAdsAndShow(activity, adSceneName, onFail)

        @JvmStatic
        fun showAd(control: AdsLoaderControl, activity: Activity, adSceneName: String, onFail: () -> Unit) =
            control.loadStandaloneAdsAndShow(activity, adSceneName, onFail)
    }
}
