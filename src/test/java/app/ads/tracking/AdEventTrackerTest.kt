/*
 * Under Robolectric, checks that ad shows recorded through the analytics provider enforce the
 * served show limit. Two shortcut launches each show and close a splash ad. The third launch must
 * go straight to the clean screen with no ad. The test ends by reading the stored adsRecord rows
 * to check that time stamps survive as full longs.
 */
package app.ads.tracking

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.welrivo.smart.alban.function.simplify.MiddlePageTest.Companion.adWindow
import com.welrivo.smart.alban.function.simplify.MiddlePageTest.Companion.item
import com.welrivo.smart.alban.function.simplify.MiddlePageTest.Companion.openFromShortcut
import com.welrivo.smart.alban.function.simplify.MiddlePageTest.Companion.reports
import com.welrivo.smart.alban.function.simplify.MiddlePageTest.Companion.run
import com.welrivo.smart.alban.function.simplify.MiddlePageTest.Companion.servePolicy
import com.welrivo.smart.alban.function.simplify.MiddlePageTest.Companion.tap
import com.zennorel.boost.junkcleaner.tracker.AdRevenueTracker
import com.zenralix.matrix.server.MatrixServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Ad events stored through the analytics provider from the app's start drive the ad limits. */
@RunWith(RobolectricTestRunner::class)
class AdEventTrackerTest {
    @Test
    fun pastTheShowLimitTheNextFunctionOpensWithoutAnAd() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The provider is registered under the package-specific authority, so ad events from the
        // runs below are stored in it.
        Robolectric.setupContentProvider(AnalyticsProvider::class.java, "${app.packageName}.uniads_analytics")
        val server = MatrixServer.start().apply { reset() }
        // With ad_show_limit at 2, the two passes below use up the limit, so the third open must
        // be refused an ad.
        servePolicy(arrayOf("splash_standalone"), item("analytics", "enabled", true), item("analytics", "ad_show_limit", 2))
        repeat(2) {
            openFromShortcut(app)
            run(2000)
            // Closing the ad ends its show before the next open.
            tap(adWindow()!!, "Close")
        }
        reports(server, 1, "splash_standalone", 2)

        val page = openFromShortcut(app)
        // Three seconds of run time gives an ad time to appear if one were allowed, so the null
        // check below is meaningful.
        run(3000)
        assertNull(adWindow())
        // The shortcut page goes on to the clean activity instead of showing an ad.
        assertEquals("com.welrivo.smart.alban.function.clean.MaxCCleanActivity", shadowOf(page.get()).nextStartedActivity.component?.className)

        // the store hands a stored time stamp (milliseconds, past 32 bits) back whole
        val rows = AdRevenueTracker.instance.tracker.queryRaw("SELECT timeStamp FROM adsRecord", null)!!.getParcelableArray("rows")!!
        // A current millisecond time stamp is far larger than Int.MAX_VALUE (2147483647, roughly
        // 24.8 days of milliseconds). A value cut down to 32 bits would fail this check.
        assertTrue((rows[0] as CursorRow).values[0] as Long > Int.MAX_VALUE)
    }
}
