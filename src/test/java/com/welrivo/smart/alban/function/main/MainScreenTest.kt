package com.welrivo.smart.alban.function.main

import android.Manifest
import android.app.AppOpsManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.clean.MaxCCleanActivity
import com.welrivo.smart.alban.function.files.ui.MaxCFileScanActivity
import com.welrivo.smart.alban.function.main.ComposeNodes.click
import com.welrivo.smart.alban.function.main.ComposeNodes.hasText
import com.welrivo.smart.alban.function.main.ComposeNodes.idle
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
    fun tikTokTileWithoutTikTokOnlyShowsAToast() {
        val activity = open()
        click(activity.window.decorView, app.getString(R.string.oo))
        idle(1000)
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(app.getString(R.string.ga), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun fileTabShowsThePermissionPageUntilStorageIsGranted() {
        val denied = open(1)
        assertTrue(hasText(denied, app.getString(R.string.g0)))
        assertFalse(hasText(denied, app.getString(R.string.gh)))

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val granted = open(1)
        assertTrue(ComposeNodes.texts(granted.window.decorView).toString(), hasText(granted, app.getString(R.string.gh)))
        assertFalse(hasText(granted, app.getString(R.string.g0)))
    }

    @Test
    fun bigButtonOpensTheJunkCleaner() {
        val activity = open()
        click(activity.window.decorView, app.getString(R.string.m0))
        idle(1000)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MaxCCleanActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("clean_type", 0))
    }

    @Test
    fun fileCardOpensItsCategory() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = open(1)
        click(activity.window.decorView, app.getString(R.string.p7))
        idle(1000)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MaxCFileScanActivity::class.java.name, next.component!!.className)
        assertTrue(next.getSerializableExtra("media_type") is com.welrivo.smart.alban.function.base.FunctionType)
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
        val started = listOfNotNull(shadowOf(app).nextStartedActivity, shadowOf(app).nextStartedActivity)
        assertEquals(started.toString(), Settings.ACTION_APP_NOTIFICATION_SETTINGS, started[0].action)
        val hint = started[1]
        assertEquals(MaxCOpenNotificationActivity::class.java.name, hint.component!!.className)

        val screen = Robolectric.buildActivity(MaxCOpenNotificationActivity::class.java, hint).setup().get()
        idle(4000)
        assertFalse(screen.isFinishing)
        idle(1100)
        assertTrue(screen.isFinishing)
    }
}
