package app.ads.tracking

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zennorel.boost.junkcleaner.tracker.AdRevenueTracker
import com.zenralix.matrix.server.MatrixServer
import com.zenralix.uniads.UniAds
import com.zenralix.uniads.loader.PlaceholderAds
import com.zenralix.uniads.proto.nano.UniAdsProto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import prefs.PreferenceFactory
import prefstore.PreferencePage
import w5.AdsPresenter
import w5.LimitCallback
import y5.AdPaidInfo
import java.util.UUID
import java.util.concurrent.TimeUnit

/** Ad events stored through the analytics provider from the app's start drive the ad limits. */
@RunWith(RobolectricTestRunner::class)
class AdEventTrackerTest {
    @Test
    fun showLimitBlocksOncePassedAndAllowsBelow() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(AnalyticsProvider::class.java, "${app.packageName}.uniads_analytics")
        (PreferenceFactory.get(app).getPreferences("analytics") as PreferencePage).sp.edit()
            .putBoolean("enabled", true).putInt("ad_show_limit", 2).commit()
        // The tracker MCApp's start made: it hears every ad the SDK shows.
        val tracker = AdRevenueTracker.instance.tracker
        val page = UniAdsProto.AdsPage().apply { name = "standalone_test" }
        fun show() {
            (PlaceholderAds.create(app, UniAds.AdsType.INTERSTITIAL_EXPRESS, UUID.randomUUID(), page, null, false) as AdsPresenter).show(null)
            tracker.executor.submit {}.get(10, TimeUnit.SECONDS)
        }
        fun verdict(): String {
            var result = ""
            tracker.callback.checkAdLimits(object : LimitCallback {
                override fun block(reason: String) { result = reason }
                override fun allow() { result = "allow" }
            })
            return result
        }

        show()
        assertEquals("allow", verdict())
        show()
        assertEquals("ad show count exceeds limit", verdict())
    }

    @Test
    fun revenueEventReachesServerAsAdReport() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(AnalyticsProvider::class.java, "${app.packageName}.uniads_analytics")
        val server = MatrixServer.start().apply { reset() }
        // MCApp's start set the report URL and made the tracker.
        val tracker = AdRevenueTracker.instance.tracker
        val page = UniAdsProto.AdsPage().apply { name = "standalone_test" }
        val ad = PlaceholderAds.create(app, UniAds.AdsType.INTERSTITIAL_EXPRESS, UUID.randomUUID(), page, null, false)
        tracker.callback.logPaidRevenue(ad, AdPaidInfo().apply { value = 1234; precision = 3 })

        val deadline = System.currentTimeMillis() + 10_000
        while (server.adReports.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(server.adReports.isNotEmpty())
        val report = server.adReports[0]
        assertEquals(4, report.actionType)
        assertEquals("standalone_test", report.pageName)
        assertEquals(1234L, report.adPaidInfo.precisePrice)
    }
}
