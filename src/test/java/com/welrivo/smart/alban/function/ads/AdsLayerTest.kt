package com.welrivo.smart.alban.function.ads

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import adservice.AdsService
import adsdk.AdsSdk
import com.welrivo.smart.alban.function.ads.compose.SmallNativeExpressView
import com.zenralix.uniads.loader.PendingAd
import core.AdEvents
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
import w5.ExpressAd
import java.time.Duration

/** The app's ad layer over the placeholder networks: gating, native slots, standalone shows. */
@RunWith(RobolectricTestRunner::class)
class AdsLayerTest {
    private lateinit var app: Application
    private val control get() = AdsLoaderControl.instance

    private fun store(name: String) = PreferenceFactory.get(app).getPreferences(name) as PreferencePage

    private fun pump(ms: Long = 2000) {
        repeat((ms / 100).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        AdsSdk.service = AdsService(app)
        store("ads_config").sp.edit()
            .putString("ads_page_list", PreferencePage.encodeStringArray(arrayOf("native_main", "standalone_main")))
            .putString("\$native_main\$_scene_list", PreferencePage.encodeStringArray(arrayOf("main_native_express")))
            .putString("\$standalone_main\$_scene_list", PreferencePage.encodeStringArray(arrayOf("main_standalone")))
            .commit()
        store("page_ads_control").sp.edit().clear().commit()
        control.context = app
        control.refreshPreloaderMap()
    }

    @Test
    fun blockedPageGetsNoAd() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        store("page_ads_control").sp.edit()
            .putString("key_ads", PreferencePage.encodeStringArray(arrayOf("main_native_express"))).commit()
        var answered = false
        var result: Any? = null
        control.loadNativeAd(activity, "main_native_express", NativeStyle.CUSTOM_CORNER) { answered = true; result = it }
        pump(500)
        assertTrue(answered)
        assertNull(result)

        store("page_ads_control").sp.edit().remove("key_ads").commit()
        control.loadNativeAd(activity, "main_native_express", NativeStyle.CUSTOM_CORNER) { result = it }
        pump(500)
        val ad = (result as PendingAd).detachResponse() as ExpressAd
        assertEquals("Ad", (ad.view as TextView).text.toString())
    }

    @Test
    fun intervalBlocksUntilItPasses() {
        val key = "main_standalone_interval"
        store("page_ads_control").sp.edit().putString(key, "${System.currentTimeMillis()},60000").commit()
        assertFalse(AdsHelper.isAdsAllowed(app, "main_standalone"))
        store("page_ads_control").sp.edit().putString(key, "${System.currentTimeMillis() - 61000},60000").commit()
        assertTrue(AdsHelper.isAdsAllowed(app, "main_standalone"))
    }

    @Test
    fun nativePageShowsPlaceholderInItsSlot() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SmallNativeExpressView("main_native_express", activity) }
        pump()
        assertTrue(findText(activity.window.decorView, "Ad"))
    }

    @Test
    fun standaloneShowRunsShowAndCloseThenPageGoesOn() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val shown = ArrayList<WaterfallAd>()
        val listener = AdEvents.Listener { ad, event -> if (event == AdEvents.SHOW) shown.add(ad as WaterfallAd) }
        AdEvents.listeners.add(listener)
        try {
            var wentOn = false
            AdsLoaderControl.showStandaloneAd(control, activity, "main_standalone") { wentOn = true }
            pump(3000)
            assertTrue(wentOn)
            assertEquals("main_standalone", shown.single().extras["page_name"])
        } finally {
            AdEvents.listeners.remove(listener)
        }
    }

    @Test
    fun middleAdDialogShowsClearsIntervalAndDismissesOnce() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val key = "main_standalone_interval"
        store("page_ads_control").sp.edit().putString(key, "${System.currentTimeMillis() - 61000},60000").commit()
        var dismissed = 0
        activity.setContent { MiddleAdDialog(activity, "main_standalone") { dismissed++ } }
        pump(3000)
        assertEquals(1, dismissed)
        assertFalse(store("page_ads_control").sp.contains(key))
    }

    private fun findText(view: View, text: String): Boolean {
        if (view is TextView && view.text.toString() == text) return true
        if (view is ViewGroup) for (i in 0 until view.childCount) if (findText(view.getChildAt(i), text)) return true
        return false
    }
}
