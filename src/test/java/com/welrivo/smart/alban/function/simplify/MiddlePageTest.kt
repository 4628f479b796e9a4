package com.welrivo.smart.alban.function.simplify

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.util.ResidentNotificationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A resident-notification shortcut opens the middle page, which routes to the function and finishes. */
@RunWith(RobolectricTestRunner::class)
class MiddlePageTest {
    @Test
    fun shortcutRoutesToNamedFunctionAndFinishes() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val pending = ResidentNotificationHelper.createFunctionPendingIntent(app, FunctionType.GARBAGE_CLEAN)
        val intent = shadowOf(pending).savedIntent
        val controller = Robolectric.buildActivity(MaxCCommSimplifyFunActivity::class.java, intent).setup()
        // The page routes only while its window holds focus, as on a phone once it is shown.
        controller.windowFocusChanged(true)
        val activity = controller.get()
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.welrivo.smart.alban.function.clean.MaxCCleanActivity", next.component?.className)
        assertTrue(activity.isFinishing)
    }
}
