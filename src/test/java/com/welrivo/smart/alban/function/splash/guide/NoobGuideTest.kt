package com.welrivo.smart.alban.function.splash.guide

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.main.MaxCMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** First run: the guide's device scan, then the main screen. */
@RunWith(RobolectricTestRunner::class)
class NoobGuideTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun scanFillsTheRowsThenGetStartedOpensTheMainScreen() {
        val activity = Robolectric.buildActivity(MaxCNoobGuideActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Back is ignored while the scan runs.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        val fragment = activity.supportFragmentManager.fragments.single() as NoobGuideScanFragment
        val rows = (fragment.binding.recyclerView.adapter as GuideAdapter).items
        assertEquals(6, rows.size)
        assertEquals(android.os.Build.MODEL, rows[0].scanResult)
        assertNull(shadowOf(app).nextStartedActivity)
        // The gauge is laid out below the result title that shows with it.
        assertTrue(activity.findViewById<View>(R.id.constraint_layout_display).top >= activity.findViewById<View>(R.id.w5).bottom)

        activity.findViewById<TextView>(R.id.x_).performClick()
        // The main screen opens when the skip ad's minimum wait ends: key_min_show_delay (1000 ms)
        // from the tap less the real time the ad load took, so up to a full 1000 ms of looper time.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertEquals(MaxCMainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun backAfterTheScanOpensTheMainScreen() {
        val activity = Robolectric.buildActivity(MaxCNoobGuideActivity::class.java).setup().get()
        repeat(56) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        activity.onBackPressed()
        assertEquals(MaxCMainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
