/*
 * Writes small JPEGs under external storage, some with GPS EXIF, registers each with
 * FakeMediaStore and checks location stripping both end to end and through the removal call alone.
 * The end-to-end path follows the router: the main activity opens the photo-privacy function, and
 * the scan activity built from that intent starts the page. The page lists and selects the located
 * photos and strips them after a confirm dialog. setUp grants the media read permissions and
 * installs the fake store before each test, so jpeg() can register files.
 */
package com.welrivo.smart.alban.function.photoprivacy

import android.Manifest
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import androidx.exifinterface.media.ExifInterface
import androidx.test.core.app.ApplicationProvider
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.files.FakeMediaStore
import com.welrivo.smart.alban.function.files.awaitUntil
import com.welrivo.smart.alban.function.files.ui.MaxCFileScanActivity
import com.welrivo.smart.alban.function.main.ComposeNodes
import com.welrivo.smart.alban.function.main.MainViewModel
import com.welrivo.smart.alban.function.main.MaxCMainActivity
import exifutils.ImageMsgUtils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoPrivacyTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        FakeMediaStore.install()
    }

    /**
     * Creates the parent folders and compresses a blank 32x32 bitmap at quality 90. When asked, it
     * also writes a latitude and longitude through ExifInterface before registering the file.
     */
    private fun jpeg(name: String, withGps: Boolean, folder: String = "Pictures/privacy"): File {
        val file = File(Environment.getExternalStorageDirectory(), "$folder/$name")
        file.parentFile!!.mkdirs()
        val bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        if (withGps) {
            val exif = ExifInterface(file.absolutePath)
            exif.setLatLong(48.8584, 2.2945)
            exif.saveAttributes()
        }
        FakeMediaStore.register(file)
        return file
    }

    private fun hasLocation(file: File): Boolean {
        val exif = ExifInterface(file.absolutePath)
        // Any non-empty tag from ImageMsgUtils.exifTags counts as a location, so a file with none
        // of them set reads as stripped.
        return ImageMsgUtils.exifTags.any { !exif.getAttribute(it).isNullOrEmpty() }
    }

    private fun next(): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes what it returns, so the lambda keeps the intent in a
        // variable; each call to next() consumes exactly one start.
        awaitUntil("no screen was started") { shadowOf(app).nextStartedActivity.also { intent = it } != null }
        return intent!!
    }

    @Test
    fun pageListsPhotosWithLocationAndConfirmStripsIt() {
        val located1 = jpeg("tower.jpg", true)
        jpeg("bridge.jpg", true)
        val plain = jpeg("plain.jpg", false)
        assertTrue(hasLocation(located1))

        // The router's PHOTO_PRIVACY type, as the main screen opens a function: the scan screen, then the page
        val main = Robolectric.buildActivity(MaxCMainActivity::class.java).setup().get()
        MainViewModel.openFunction(main, FunctionType.PHOTO_PRIVACY)
        Robolectric.buildActivity(MaxCFileScanActivity::class.java, next()).setup()
        val pageIntent = next()
        assertEquals(MaxCPhotoPrivacyActivity::class.java.name, pageIntent.component!!.className)
        val page = Robolectric.buildActivity(MaxCPhotoPrivacyActivity::class.java, pageIntent).setup().get()
        // Both located photos are listed and selected, the plain one is not
        val selected = "2 " + app.getString(R.string.lg)
        awaitUntil("page shows ${ComposeNodes.texts(page.window.decorView)}") { ComposeNodes.hasText(page, selected) }
        // the light page's title and back arrow are dark
        assertTrue(ComposeNodes.titleBarIn(page, app.getString(R.string.lf), 0xFF333333.toInt()))

        ComposeNodes.click(page.window.decorView, app.getString(R.string.ly))
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.fm_dialog_confirm).performClick()
        val folder = located1.parentFile!!
        awaitUntil("photos keep their location: ${folder.list()!!.toList()}") {
            // a photo may be replaced by its stripped copy while it is read
            runCatching { folder.listFiles()!!.filter { it.name.endsWith(".jpg") }.let { photos -> photos.size == 3 && photos.none { hasLocation(it) } } }
                .getOrDefault(false)
        }
        assertTrue(plain.exists())
    }

    @Test
    fun strippingAPhotoKeepsItInItsFolderWhateverTheDotsInItsPath() {
        // substringBefore('.') returns the whole name when there is no dot. So trip.jpg must leave
        // a file starting with trip_, and scan one starting with scan_.
        for ((name, folder) in listOf("trip.jpg" to "Pictures/Summer.2024", "scan" to "Pictures/NoExtension")) {
            val photo = jpeg(name, true, folder)
            com.bumptech.glide.c.removeLocationInfo(utils.ActivityUtils.getMCApp(), photo.absolutePath)
            val left = photo.parentFile!!.listFiles()!!.toList()
            // One file left means the located original was replaced, not kept beside its copy.
            assertEquals(folder, 1, left.size)
            val kept = left[0]
            assertTrue(kept.name, kept.name.startsWith(name.substringBefore('.') + "_") && kept.length() > 0 && !hasLocation(kept))
        }
    }

    @Test
    fun aPhotoWhoseLocationCannotBeRemovedStaysAsItIs() {
        // a photo cut off after its EXIF block, as a broken download is: its location reads, saving fails
        val photo = jpeg("cut.jpg", true, "Pictures/Cut")
        val bytes = photo.readBytes()
        assertEquals(0xE1, bytes[3].toInt() and 0xFF)
        // Keeps the 2-byte start marker, the 2-byte APP1 marker and the big-endian segment length,
        // which counts its own two bytes. With bytes 4 and 5 of 0x01 and 0x2C, the length is 300,
        // and 304 bytes stay, so the file ends right after the EXIF block.
        photo.writeBytes(bytes.copyOf(4 + ((bytes[4].toInt() and 0xFF) shl 8 or (bytes[5].toInt() and 0xFF))))
        assertTrue(hasLocation(photo))
        com.bumptech.glide.c.removeLocationInfo(utils.ActivityUtils.getMCApp(), photo.absolutePath)
        // The folder must still list only the original name, with no copy left beside it.
        assertEquals(listOf("cut.jpg"), photo.parentFile!!.list()!!.toList())
    }
}
