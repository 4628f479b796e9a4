package com.welrivo.smart.alban.function.files

import android.Manifest
import android.app.AppOpsManager
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.files.core.databases.CleanDatabase
import com.welrivo.smart.alban.function.main.ComposeNodes
import com.welrivo.smart.alban.function.main.MaxCMainActivity
import com.welrivo.smart.alban.function.theme.ThemeColors
import com.welrivo.smart.alban.function.util.AppUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Opens the main screen on its file-manager tab with storage access, as the app does after the guide. */
fun openFileTab(app: Application): MaxCMainActivity {
    shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)
    val intent = Intent(app, MaxCMainActivity::class.java).putExtra("tab_index", 1)
    val activity = Robolectric.buildActivity(MaxCMainActivity::class.java, intent).setup().get()
    ComposeNodes.idle(500)
    return activity
}

/** Runs the main looper (and lets the scan threads work) until the check passes. */
fun awaitUntil(what: String, check: () -> Boolean) {
    val end = System.currentTimeMillis() + 30000
    while (System.currentTimeMillis() < end) {
        ComposeNodes.idle(100)
        if (check()) return
        Thread.sleep(50)
    }
    throw AssertionError(what)
}

/** Taps the button of the card that shows text (the first button after it in the screen's order). */
fun tapCard(activity: MaxCMainActivity, text: String, button: String) {
    val nodes = ComposeNodes.allNodes(activity.window.decorView)
    val anchor = nodes.indexOfFirst { text in ComposeNodes.textsOf(it) }
    val tap = nodes.drop(anchor).first { it.config.getOrNull(SemanticsActions.OnClick) != null && button in ComposeNodes.textsOf(it) }
    tap.config[SemanticsActions.OnClick].action!!.invoke()
    ComposeNodes.idle()
}

@RunWith(RobolectricTestRunner::class)
class FileTabTest {
    /**
     * A new user allows all-files access from the tab and comes back: the cards show the sizes and thumbnails of
     * the files on the phone; a file added later shows on the next resume and start.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun cardsShowTheFilesOnThePhoneOnceAccessIsGrantedAndFollowNewFiles() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val ops = shadowOf(app.getSystemService(AppOpsManager::class.java))
        fun allFilesAccess(mode: Int) =
            ops.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.packageName, mode)
        allFilesAccess(AppOpsManager.MODE_DEFAULT)
        FakeMediaStore.install()
        val one = FakeMediaStore.put("DCIM/Camera/one.jpg", 200 * 1024)
        val two = FakeMediaStore.put("Pictures/two.png", 288 * 1024)
        val files = mutableListOf(one, two, FakeMediaStore.put("Music/a.mp3", 30 * 1024), FakeMediaStore.put("Music/b.mp3", 38 * 1024))
        val intent = Intent(app, MaxCMainActivity::class.java).putExtra("tab_index", 1)
        val controller = Robolectric.buildActivity(MaxCMainActivity::class.java, intent).setup()
        val main = controller.get()
        awaitUntil("cards never settled without access") { main.getViewModel().mediaItems.all { it.content == "0B" } }
        ComposeNodes.click(main.window.decorView, app.getString(R.string.g0))
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(app).nextStartedActivity.action)
        controller.pause().stop()
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        controller.restart().start().resume()
        val images = AppUtil.formatSizeBinary(488 * 1024L, true)
        awaitUntil("no cards after the grant") {
            ComposeNodes.hasText(main, images) && ComposeNodes.hasText(main, AppUtil.formatSizeBinary(68 * 1024L, true))
        }
        // The card's button shows on the card's teal beside its label (20dp left of it); drawing lays the page out.
        val screen = ComposeNodes.draw(main)
        val view = ComposeNodes.bounds(main, app.getString(R.string.p7))
        val beside = view.left - (20 * app.resources.displayMetrics.density).toInt()
        assertNotEquals(ThemeColors.tealAccent.toArgb(), screen.getPixel(beside, view.centerY()))
        val imageCard = main.getViewModel().mediaItems.first { it.id == "media_type_image" }
        assertEquals(setOf(Uri.fromFile(one), Uri.fromFile(two)), imageCard.contentUriList.toSet())

        files.add(FakeMediaStore.put("Recordings/memo.mp3", 36 * 1024))
        controller.pause().resume()
        val audio = AppUtil.formatSizeBinary(104 * 1024L, true)
        awaitUntil("audio card never showed $audio") { ComposeNodes.hasText(main, audio) }
        controller.pause().stop().destroy()
        val next = Robolectric.buildActivity(MaxCMainActivity::class.java, intent).setup().get()
        awaitUntil("no cards on the next start") { ComposeNodes.hasText(next, images) && ComposeNodes.hasText(next, audio) }
        awaitUntil("media table lacks a file on the phone") {
            CleanDatabase.getInstance(app).mediumDao().allMedia().map { it.path }.containsAll(files.map { it.absolutePath })
        }
    }
}
