/*
 * Exercises the app's ad layer against a MatrixServer that is started and reset before each test,
 * with preference pages written directly in setUp. Every test starts from ads_config listing two
 * pages that each own one scene, an empty page_ads_control, and a refreshed preloader map on the
 * singleton AdsLoaderControl. The tests check three things: how the key_ads list and interval
 * entries gate loads, which page loads a native scene, and what a native slot, a standalone show
 * and the middle dialog report or change. pump advances main-looper time so that asynchronous
 * loads and callbacks finish inside the test.
 */
package com.welrivo.smart.alban.function.ads

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import app.ads.tracking.AnalyticsProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.protobuf.nano.MessageNano
import com.welrivo.smart.alban.MCApp
import com.welrivo.smart.alban.function.ads.compose.SmallNativeExpressView
import com.welrivo.smart.alban.function.simplify.MiddlePageTest.Companion.adWindow
import com.welrivo.smart.alban.function.simplify.MiddlePageTest.Companion.find
import com.welrivo.smart.alban.function.simplify.MiddlePageTest.Companion.reports
import com.welrivo.smart.alban.function.simplify.MiddlePageTest.Companion.tap
import com.zenralix.matrix.server.MatrixServer
import com.zenralix.uniads.UniAds
import com.zenralix.uniads.loader.PendingAd
import com.zenralix.uniads.proto.nano.UniAdsProto
import core.WaterfallAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceFactory
import prefstore.PreferencePage
import java.time.Duration

/** The app's ad layer over the placeholder networks: gating, native slots, standalone shows. */
@RunWith(RobolectricTestRunner::class)
class AdsLayerTest {
    private lateinit var app: Application
    private lateinit var server: MatrixServer
    /**
     * This is a getter, so each use reads the current AdsLoaderControl.instance rather than a
     * value captured when the test object was built.
     */
    private val control get() = AdsLoaderControl.instance

    /**
     * The cast to PreferencePage gives direct access to its sp, which the tests edit to set up
     * configuration and gating.
     */
    private fun store(name: String) = PreferenceFactory.get(app).getPreferences(name) as PreferencePage

    /**
     * Advances the main looper in 100 ms steps. The step count is ms / 100 rounded down, so 2050
     * gives 20 steps and anything under 100 gives none.
     */
    private fun pump(ms: Long = 2000) {
        repeat((ms / 100).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // The analytics provider is registered under an authority built from the package name
        // before any ad loads.
        Robolectric.setupContentProvider(AnalyticsProvider::class.java, "${app.packageName}.uniads_analytics")
        server = MatrixServer.start().apply { reset() }
        // A page's scene list is stored under its name wrapped in dollar signs plus _scene_list.
        // Here native_main owns main_native_express and standalone_main owns main_standalone.
        store("ads_config").sp.edit()
            .putString("ads_page_list", PreferencePage.encodeStringArray(arrayOf("native_main", "standalone_main")))
            .putString("\$native_main\$_scene_list", PreferencePage.encodeStringArray(arrayOf("main_native_express")))
            .putString("\$standalone_main\$_scene_list", PreferencePage.encodeStringArray(arrayOf("main_standalone")))
            .commit()
        // Starts every test with no key_ads list and no interval entries.
        store("page_ads_control").sp.edit().clear().commit()
        control.context = app
        // Called after context is set and ads_config is committed, so the map is built from the
        // two pages above.
        control.refreshPreloaderMap()
    }

    @Test
    fun blockedPageGetsNoAd() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Listing the scene in key_ads blocks it: the callback must still be called, but with
        // null.
        store("page_ads_control").sp.edit()
            .putString("key_ads", PreferencePage.encodeStringArray(arrayOf("main_native_express"))).commit()
        var answered = false
        var result: Any? = null
        control.loadNativeAd(activity, "main_native_express", NativeStyle.CUSTOM_CORNER) { answered = true; result = it }
        pump(500)
        assertTrue(answered)
        assertNull(result)

        // Removing key_ads lifts the block for the same scene and the same activity.
        store("page_ads_control").sp.edit().remove("key_ads").commit()
        control.loadNativeAd(activity, "main_native_express", NativeStyle.CUSTOM_CORNER) { result = it }
        pump(500)
        // Loaded by the page whose scene list holds the scene.
        assertEquals("native_main", ((result as PendingAd).detachResponse() as WaterfallAd).page.name)
    }

    @Test
    fun intervalBlocksUntilItPasses() {
        val key = "main_standalone_interval"
        // The stored value is start millis and length millis, joined by a comma. Starting now with
        // 60000 ms is inside the window and blocks; starting 61000 ms ago is past the 60000 ms
        // window and allows.
        store("page_ads_control").sp.edit().putString(key, "${System.currentTimeMillis()},60000").commit()
        assertFalse(AdsHelper.isAdsAllowed(app, "main_standalone"))
        store("page_ads_control").sp.edit().putString(key, "${System.currentTimeMillis() - 61000},60000").commit()
        assertTrue(AdsHelper.isAdsAllowed(app, "main_standalone"))
    }

    @Test
    fun tradPlusPlacementShowsInTheNativeSlotThroughItsAdapter() {
        // The ads configuration gives the native page one TradPlus placement; the app applies it at start.
        val placement = UniAdsProto.AdsPlacement().apply { base.placementId = "tp_native_main"; base.provider = UniAds.AdsProvider.TRADPLUS.value }
        val config = UniAdsProto.AdsConfiguration().apply { pages = arrayOf(UniAdsProto.AdsPage().apply { name = "native_main"; placements = arrayOf(placement) }) }
        // The configuration is serialized with MessageNano and stored as bytes. loadAdsConfig is
        // then called directly so the app reads it before the slot is composed.
        store("page_ads_configuration").sp.edit().putString("key_ads_configuration", PreferencePage.encodeBytes(MessageNano.toByteArray(config))).commit()
        (app as MCApp).loadAdsConfig()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SmallNativeExpressView("main_native_express", activity) }
        pump()

        // The first report of kind 1 for the scene must carry the provider and placement id set in
        // the config above.
        val shown = reports(server, 1, "main_native_express").first()
        assertEquals(UniAds.AdsProvider.TRADPLUS.value, shown.provider)
        assertEquals("tp_native_main", shown.placementId)
        // find gives null when no view carries that text, so the !! fails the test there.
        find(activity.window.decorView, "Ad")!!.performClick()
        assertEquals(UniAds.AdsProvider.TRADPLUS.value, reports(server, 2, "main_native_express").first().provider)
    }

    @Test
    fun standaloneShowRunsShowAndCloseThenPageGoesOn() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Cleared first, so the impression check below sees only events from this show.
        FirebaseAnalytics.getInstance(app).events.clear()
        var wentOn = false
        AdsLoaderControl.showStandaloneAd(control, activity, "main_standalone") { wentOn = true }
        pump(2000)
        val window = adWindow()!!
        assertTrue(FirebaseAnalytics.getInstance(app).events.contains("Ad_Impression_Revenue"))
        tap(window, "Ad")
        // Tapping the ad must not run the continuation; only Close should run it, after pump gives
        // the close time to finish.
        assertFalse(wentOn)

        tap(window, "Close")
        pump(500)
        assertTrue(wentOn)
        // Reports of kinds 1, 4 and 2 must each exist for main_standalone once the show is closed.
        assertTrue(reports(server, 1, "main_standalone").isNotEmpty())
        assertTrue(reports(server, 4, "main_standalone").isNotEmpty())
        assertTrue(reports(server, 2, "main_standalone").isNotEmpty())
    }

    @Test
    fun middleAdDialogShowsClearsIntervalAndDismissesOnce() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val key = "main_standalone_interval"
        // The interval started 61000 ms ago with a 60000 ms length, so it has passed. After the
        // close the test expects one dismiss call and the interval key removed.
        store("page_ads_control").sp.edit().putString(key, "${System.currentTimeMillis() - 61000},60000").commit()
        var dismissed = 0
        activity.setContent { MiddleAdDialog(activity, "main_standalone") { dismissed++ } }
        pump(3000)
        tap(adWindow()!!, "Close")
        pump(500)
        assertEquals(1, dismissed)
        assertFalse(store("page_ads_control").sp.contains(key))
    }
}
