/*
 * Waits in real time for the main activity's rate-us dialog fragment to appear. It then taps the
 * third clickable star node and submits, expecting a thank-you toast and no started activity.
 */
package com.welrivo.smart.alban.function.main

import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.main.ComposeNodes.click
import com.welrivo.smart.alban.function.main.ComposeNodes.idle
import com.welrivo.smart.alban.function.rateus.RateUsDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The main screen's rate-us prompt (its own class: a five-star rating elsewhere stops the prompt). */
@RunWith(RobolectricTestRunner::class)
class RateUsPromptTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** FiveStarPraiseManager waits 20 s of real time on a background dispatcher, then shows the dialog. */
    @Test
    fun rateUsDialogComesAfterTwentySecondsAndFewerStarsOnlyThank() {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated/0")
        val main = Robolectric.buildActivity(MaxCMainActivity::class.java, Intent(app, MaxCMainActivity::class.java)).setup().get()
        // Polls for up to 30 s. Each round sleeps 200 ms of wall time so the background delay can
        // elapse, then idles the looper 200 ms so the posted dialog commits. If the dialog never
        // appears, the cast below fails on null.
        val end = System.currentTimeMillis() + 30_000
        while (main.supportFragmentManager.findFragmentByTag("RateUsDialogFragment") == null && System.currentTimeMillis() < end) {
            Thread.sleep(200)
            idle(200)
        }
        val dialog = main.supportFragmentManager.findFragmentByTag("RateUsDialogFragment") as RateUsDialogFragment
        val root = dialog.dialog!!.window!!.decorView
        // Star nodes are the merged clickable nodes whose text is that character, taken in tree
        // order. Index 2 is therefore the third star, and the list needs at least three of them.
        val stars = ComposeNodes.allNodes(root).filter { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && "\u2606" in ComposeNodes.textsOf(n)
        }
        stars[2].config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        click(root, app.getString(R.string.mainui_rate_submit))
        assertEquals(app.getString(R.string.g1), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
