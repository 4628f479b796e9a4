/*
 * Drives the main activity under Robolectric, opening a chosen tab through the "tab_index" extra
 * and tapping Compose rows by their text with ComposeNodes. Each test then checks which activity
 * the shadow application recorded as started, which fragment was added under a tag, or which toast
 * came last. Screens reached this way are built from the recorded intent, so their own taps can be
 * followed one step further. Pixel checks read a bitmap of the decor view and need the
 * GraphicsMode annotation on their test.
 */
package com.welrivo.smart.alban.function.main

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.BackAppInterceptDialog
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.clean.MaxCCleanActivity
import com.welrivo.smart.alban.function.dialog.BackInterceptDialog
import com.welrivo.smart.alban.function.main.utils.FunctionRouteHelper
import com.welrivo.smart.alban.function.main.ComposeNodes.click
import com.welrivo.smart.alban.function.main.ComposeNodes.hasText
import com.welrivo.smart.alban.function.main.ComposeNodes.idle
import com.welrivo.smart.alban.function.notificationbar.MaxCNotificationToolbarActivity
import com.welrivo.smart.alban.function.rateus.RateUsDialogFragment
import com.welrivo.smart.alban.function.rateus.MaxCRateUsActivity
import com.welrivo.smart.alban.function.web.MaxCCommonWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The mine tab's rows and links, rate-us, the permission screen and the quit dialog. */
@RunWith(RobolectricTestRunner::class)
class MineAndDialogsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** A phone has a shared storage volume; Robolectric lists none until one is added. */
    @Before
    fun sharedStorage() {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated/0")
    }

    /**
     * Builds the activity through its full lifecycle with the requested tab, then advances the
     * main looper 500 ms so composition and posted work settle before any node is read; tests here
     * pass 2 for the tab with the settings rows and 0 for the home tab.
     */
    private fun openMain(tab: Int): MaxCMainActivity {
        val intent = Intent(app, MaxCMainActivity::class.java).putExtra("tab_index", tab)
        val activity = Robolectric.buildActivity(MaxCMainActivity::class.java, intent).setup().get()
        idle(500)
        return activity
    }

    @Test
    fun privacyLinkOpensThePolicyInTheWebPage() {
        val main = openMain(2)
        // The link's visible text is the URL itself: the click finds the link by the R.string.n4
        // text, and the web view is later expected to load that same string.
        click(main.window.decorView, app.getString(R.string.n4))
        // nextStartedActivity pops the oldest recorded start, so each call consumes one intent.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MaxCCommonWebActivity::class.java.name, next.component!!.className)
        assertEquals(app.getString(R.string.ll), next.getStringExtra("extra_title"))

        // Building the web activity from the recorded intent lets its own setup read the extras
        // and load the page into the R.id.z1 web view.
        val web = Robolectric.buildActivity(MaxCCommonWebActivity::class.java, next).setup().get()
        val url = shadowOf(web.findViewById<WebView>(R.id.z1)).lastLoadedUrl
        assertEquals(app.getString(R.string.n4), url)
        // the app's own page, on the site of the splash's privacy link
        assertEquals(Uri.parse(app.getString(R.string.li)).host, Uri.parse(url).host)
    }

    /** With the consent stand-in (not required) the privacy-options row stays hidden. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun notificationBarAndRateUsRowsOpenTheirScreens() {
        val main = openMain(2)
        // a row ends in a small arrow inside its 48dp (a column through the arrow's middle, 16dp + 8dp from the right)
        val screen = ComposeNodes.draw(main)
        val row = ComposeNodes.bounds(main, app.getString(R.string.mainui_rate_us))
        val dp = app.resources.displayMetrics.density
        // Counts pixels of exactly 0xFF1EE458 in one column 24dp from the right edge, across a
        // 48dp band centred on the label. At density 2.0 the band runs from centerY-48 until
        // centerY+48, and the count must lie in 1 until 48, so an arrow is there but shorter than
        // half the row.
        val arrow = (row.centerY() - (24 * dp).toInt() until row.centerY() + (24 * dp).toInt())
            .count { screen.getPixel(screen.width - (24 * dp).toInt(), it) == 0xFF1EE458.toInt() }
        assertTrue("arrow $arrow px tall", arrow in 1 until (24 * dp).toInt())
        assertFalse(hasText(main, app.getString(R.string.mainui_privacy_options)))
        click(main.window.decorView, app.getString(R.string.notification_toolbar_title))
        assertEquals(MaxCNotificationToolbarActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        click(main.window.decorView, app.getString(R.string.mainui_rate_us))
        // Rate-us from this row is a dialog fragment added under the tag "settings", not a started
        // activity.
        assertTrue(main.supportFragmentManager.findFragmentByTag("settings") is RateUsDialogFragment)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun settingsRowOpensThePermissionScreenWhoseRowOpensAppSettings() {
        val main = openMain(2)
        click(main.window.decorView, app.getString(R.string.he))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MaxCPermissionManagerActivity::class.java.name, next.component!!.className)

        val screen = Robolectric.buildActivity(MaxCPermissionManagerActivity::class.java, next).setup().get()
        idle(300)
        // the dark page's title bar is white
        assertTrue(ComposeNodes.titleBarIn(screen, app.getString(R.string.ld), android.graphics.Color.WHITE))
        click(screen.window.decorView, app.getString(R.string.o5))
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun fiveStarsOnTheRateUsScreenOpenTheStorePage() {
        // Setting the rating bar directly and then pressing submit takes the five-star path
        // without any earlier screen.
        val rate = Robolectric.buildActivity(MaxCRateUsActivity::class.java).setup().get()
        rate.binding.ratingBar.rating = 5f
        rate.findViewById<TextView>(R.id.tv_submit).performClick()
        val store = shadowOf(app).nextStartedActivity
        // The started intent is a market: details URI built from the app's own package name, and
        // it is restricted to one store package.
        assertEquals("market://details?id=" + app.packageName, store.dataString)
        assertEquals("com.android.vending", store.`package`)
    }

    @Test
    fun backOnTheMainScreenOffersAFunctionAndJustQuitCloses() {
        val main = openMain(0)
        // Back goes through the dispatcher, so the activity's registered callback handles it. The
        // 300 ms idle lets the fragment transaction commit before the dialog is looked up by its
        // tag. The cast fails if the dialog was never shown.
        main.onBackPressedDispatcher.onBackPressed()
        idle(300)
        val dialog = main.supportFragmentManager.findFragmentByTag("BackAppInterceptDialog") as BackAppInterceptDialog
        dialog.binding.tvJust.performClick()
        idle(300)
        assertTrue(main.isFinishing)
    }

    @Test
    fun restoreRowFindsNoPurchaseWhileUnpaid() {
        val main = openMain(2)
        click(main.window.decorView, app.getString(R.string.ew))
        assertEquals(app.getString(R.string.mainui_restore_none), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backInAFunctionScreenAsksAndConfirmLeaves() {
        val main = openMain(0)
        // Starts the garbage-clean function through FunctionRouteHelper with source "home" and
        // both boolean flags false. The clean activity is then built from the recorded intent.
        FunctionRouteHelper.startFunctionPage(main, FunctionType.GARBAGE_CLEAN, "home", false, false)
        val clean = Robolectric.buildActivity(MaxCCleanActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        clean.onBackPressedDispatcher.onBackPressed()
        idle(300)
        val dialog = clean.supportFragmentManager.findFragmentByTag("BackInterceptDialog") as BackInterceptDialog
        // Checked before confirm: a finishing activity here would mean back left without asking.
        assertFalse(clean.isFinishing)
        dialog.binding.btnConfirm.performClick()
        idle(300)
        assertTrue(clean.isFinishing)
    }
}
