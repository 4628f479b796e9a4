package com.welrivo.smart.alban.function.files

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.welrivo.smart.alban.function.main.ComposeNodes
import com.welrivo.smart.alban.function.main.MaxCMainActivity
import com.welrivo.smart.alban.function.util.AppUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
    fun texts(n: androidx.compose.ui.semantics.SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    val anchor = nodes.indexOfFirst { text in texts(it) }
    val tap = nodes.drop(anchor).first { it.config.getOrNull(SemanticsActions.OnClick) != null && button in texts(it) }
    tap.config[SemanticsActions.OnClick].action!!.invoke()
    ComposeNodes.idle()
}

@RunWith(RobolectricTestRunner::class)
class FileTabTest {
    @Test
    fun cardsShowTheSizesAndThumbnailsOfTheFilesOnThePhone() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        FakeMediaStore.install()
        val one = FakeMediaStore.put("DCIM/Camera/one.jpg", 3 * 1024)
        val two = FakeMediaStore.put("Pictures/two.png", 5 * 1024)
        FakeMediaStore.put("Music/song.mp3", 7 * 1024)

        val main = openFileTab(app)
        val images = AppUtil.formatSizeBinary(8 * 1024L, true)
        val audio = AppUtil.formatSizeBinary(7 * 1024L, true)
        awaitUntil("cards never showed $images and $audio: ${ComposeNodes.texts(main.window.decorView)}") {
            ComposeNodes.hasText(main, images) && ComposeNodes.hasText(main, audio)
        }
        val imageCard = main.getViewModel().mediaItems.first { it.id == "media_type_image" }
        assertEquals(setOf(Uri.fromFile(one), Uri.fromFile(two)), imageCard.contentUriList.toSet())
    }
}
