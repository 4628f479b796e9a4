package com.welrivo.smart.alban.function.main

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.provider.Settings
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.clean.MaxCCleanActivity
import com.welrivo.smart.alban.function.clean.garbage.JunkCleanTest
import com.welrivo.smart.alban.function.clean.result.CleanResultActivity
import com.welrivo.smart.alban.function.files.ui.MaxCFileScanActivity
import com.welrivo.smart.alban.function.theme.ThemeColors
import com.welrivo.smart.alban.function.main.ComposeNodes.click
import com.welrivo.smart.alban.function.main.ComposeNodes.hasText
import com.welrivo.smart.alban.function.main.ComposeNodes.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The main screen's manager and file-manager tabs, opened as the guide opens it. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * A phone has a shared storage volume (Robolectric lists none until one is added), and all-files
     * access is not granted until the user allows it (Robolectric allows every app-op by default).
     */
    @Before
    fun sharedStorage() {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated/0")
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.packageName,
            AppOpsManager.MODE_DEFAULT
        )
    }

    private fun open(tab: Int = 0): MaxCMainActivity {
        val intent = Intent(app, MaxCMainActivity::class.java).putExtra("tab_index", tab)
        val activity = Robolectric.buildActivity(MaxCMainActivity::class.java, intent).setup().get()
        idle(500)
        return activity
    }

    private fun install(pkg: String) =
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg })

    @Test
    fun whatsAppTileOpensTheWhatsAppCleaner() {
        install("com.whatsapp")
        val activity = open()
        click(activity.window.decorView, app.getString(R.string.pl))
        idle(1000)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MaxCCleanActivity::class.java.name, next.component!!.className)
        assertEquals(3, next.getIntExtra("clean_type", 0))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun tikTokTileWithoutTikTokOnlyShowsAToast() {
        val activity = open()
        // The tile's icon and the three tab icons show on the teal they sit on (12dp above each label).
        val screen = ComposeNodes.draw(activity)
        for (label in listOf(R.string.oo, R.string.hf, R.string.gd, R.string.i2).map { app.getString(it) }) {
            val box = ComposeNodes.bounds(activity, label)
            assertNotEquals(label, ThemeColors.tealAccent.toArgb(), screen.getPixel(box.centerX(), box.top - 24))
        }
        click(activity.window.decorView, app.getString(R.string.oo))
        idle(1000)
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(app.getString(R.string.ga), ShadowToast.getTextOfLatestToast())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun fileTabShowsThePermissionPageUntilStorageIsGranted() {
        val denied = open(1)
        assertTrue(ComposeNodes.drawnOnButton(denied, app.getString(R.string.g0)))

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val granted = open(1)
        assertFalse(hasText(granted, app.getString(R.string.g0)))
    }

    /** Without all-files access the junk cleaner asks through the shared dialog, whose allow opens the setting. */
    @Test
    fun bigButtonOpensTheJunkCleanerWhichAsksForFileAccess() {
        val activity = open()
        click(activity.window.decorView, app.getString(R.string.m0))
        repeat(15) { idle(100) }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MaxCCleanActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("clean_type", 0))

        val clean = Robolectric.buildActivity(MaxCCleanActivity::class.java, next).setup().get()
        idle(300)
        val dialog = clean.supportFragmentManager.findFragmentByTag("FileReadPermissionDialog") as DialogFragment
        click(dialog.dialog!!.window!!.decorView, app.getString(R.string.lt))
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(app).nextStartedActivity.action)

        // The user grants access in the setting and comes back: the scan runs, finds no junk and ends on the result page.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            android.os.Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        // A phone returns a result only to a request code of 0 or more (startActivity passes -1).
        val setting = shadowOf(clean).nextStartedActivityForResult
        assertTrue(setting.requestCode >= 0)
        shadowOf(clean).receiveResult(setting.intent, Activity.RESULT_CANCELED, null)
        assertEquals(CleanResultActivity::class.java.name, JunkCleanTest.waitFor { shadowOf(app).nextStartedActivity }.component!!.className)
    }

    /** Android 13+ with notifications off: the dialog's allow opens the settings page with the hint over it. */
    @Test
    fun notificationsOffShowTheDialogWhoseAllowOpensSettingsUnderTheHint() {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val settings = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "Settings" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS), settings)
        val main = open()
        val dialog = main.supportFragmentManager.findFragmentByTag("NotificationPermissionDialog") as DialogFragment
        click(dialog.dialog!!.window!!.decorView, app.getString(R.string.lh))
        // Started together: the hint (recorded last-in first) over the settings page.
        val hint = shadowOf(app).nextStartedActivity
        assertEquals(MaxCOpenNotificationActivity::class.java.name, hint.component!!.className)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).nextStartedActivity.action)

        // The hint closes itself after 5 s (real time: launchWhenResumed's delay runs off the main looper).
        val screen = Robolectric.buildActivity(MaxCOpenNotificationActivity::class.java, hint).setup().get()
        assertFalse(screen.isFinishing)
        val end = System.currentTimeMillis() + 8_000
        while (!screen.isFinishing && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            idle(100)
        }
        assertTrue(screen.isFinishing)
    }
}
