package com.welrivo.smart.alban.function.simplify

import android.app.Application
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.util.ResidentNotificationHelper
import com.zenralix.matrix.server.MatrixServer
import com.zenralix.mpsp.nano.PreferenceProto.PreferenceItem
import com.zenralix.mpsp.nano.PreferenceProto.PreferenceStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import policy.PolicyManager
import policy.nano.Report
import java.time.Duration
import java.util.concurrent.TimeUnit

/** A resident-notification shortcut opens the middle page, which shows its ad, then routes to the function and finishes. */
@RunWith(RobolectricTestRunner::class)
class MiddlePageTest {
    @Test
    fun shortcutRoutesToNamedFunctionOnceItsAdCloses() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        servePolicy(arrayOf("splash_standalone"))
        val page = openFromShortcut(app)
        run(2000)
        val ad = adWindow()
        assertNotNull(ad)
        // The phone moves the focus to the ad's window while it shows.
        page.windowFocusChanged(false)
        run(2000)
        assertNull(shadowOf(page.get()).nextStartedActivity)

        tap(ad!!, "Close")
        page.windowFocusChanged(true)
        run(1000)
        val next = shadowOf(page.get()).nextStartedActivity
        assertEquals("com.welrivo.smart.alban.function.clean.MaxCCleanActivity", next.component?.className)
        assertTrue(page.get().isFinishing)
    }

    companion object {
        private var policyVersion = 100L

        /**
         * Has the app fetch a policy from the local server that puts the scenes on one standalone ad
         * page, with the given items.
         */
        @JvmStatic
        fun servePolicy(scenes: Array<String>, vararg items: PreferenceItem): MatrixServer {
            val server = MatrixServer.start()
            server.policy = PreferenceStorage().apply {
                version = ++policyVersion
                list = arrayOf(
                    item("ads_config", "ads_page_list", arrayOf("standalone_func")),
                    item("ads_config", "\$standalone_func\$_scene_list", scenes),
                    // A new ads config has the app rebuild its ad loaders.
                    item("page_uniads", "config", arrayOf(version.toString())),
                    *items
                )
            }
            PolicyManager.getInstance().requestUpdate().get(20, TimeUnit.SECONDS)
            run(500)
            return server
        }

        @JvmStatic
        fun item(page: String, key: String, value: Any): PreferenceItem = PreferenceItem().apply {
            this.page = page
            this.key = key
            overwrite = true
            when (value) {
                is Boolean -> { valueType = PreferenceItem.TYPE_BOOLEAN; boolValue = value }
                is Int -> { valueType = PreferenceItem.TYPE_INT; intValue = value }
                is ByteArray -> { valueType = PreferenceItem.TYPE_BYTES; bytesValue = value }
                else -> { valueType = PreferenceItem.TYPE_STRING_ARRAY; stringArrayValue = value as Array<String> }
            }
        }

        /** Opens the middle page from the junk-clean shortcut; its window gets the focus, as on a phone once shown. */
        @JvmStatic
        fun openFromShortcut(app: Application): ActivityController<MaxCCommSimplifyFunActivity> {
            val intent = shadowOf(ResidentNotificationHelper.createFunctionPendingIntent(app, FunctionType.GARBAGE_CLEAN)).savedIntent
            return Robolectric.buildActivity(MaxCCommSimplifyFunActivity::class.java, intent).setup().windowFocusChanged(true)
        }

        /** Runs the phone's clock. */
        @JvmStatic
        fun run(ms: Long) = repeat((ms / 100).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

        /** The ad window on the screen now, or null. */
        @JvmStatic
        fun adWindow(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

        /** The ad reports of the action for the scene the local server got, once it has count of them (10 s at most). */
        @JvmStatic
        @JvmOverloads
        fun reports(server: MatrixServer, action: Int, scene: String, count: Int = 1): List<Report.AdReportRequest> {
            val deadline = System.currentTimeMillis() + 10_000
            while (true) {
                val got = synchronized(server.adReports) { server.adReports.filter { it.actionType == action && it.tag == scene } }
                if (got.size >= count || System.currentTimeMillis() > deadline) return got
                Thread.sleep(50)
            }
        }

        /** Taps the view of the window that shows the text. */
        @JvmStatic
        fun tap(window: Dialog, text: String) = find(window.window!!.decorView, text)!!.performClick()

        /** The view under root that shows the text. */
        @JvmStatic
        fun find(view: View, text: String): View? {
            if (view is TextView && view.text.toString() == text) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
            return null
        }
    }
}
