package com.welrivo.smart.alban.function.photoprivacy

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import androidx.exifinterface.media.ExifInterface
import androidx.test.core.app.ApplicationProvider
import com.welrivo.smart.alban.function.files.FakeMediaStore
import exifutils.ImageMsgUtils
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoPrivacyTest {

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        FakeMediaStore.install()
    }

    private fun jpeg(name: String, withGps: Boolean): File {
        val file = File(Environment.getExternalStorageDirectory(), "Pictures/privacy/$name")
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
        return ImageMsgUtils.exifTags.any { !exif.getAttribute(it).isNullOrEmpty() }
    }

    @Test
    fun pageListsPhotosWithLocationAndConfirmStripsIt() {
        val located1 = jpeg("tower.jpg", true)
        val located2 = jpeg("bridge.jpg", true)
        val plain = jpeg("plain.jpg", false)
        assertTrue(hasLocation(located1))

        val viewModel = PhotoPrivacyViewModel()
        // The scan screen's PHOTO_PRIVACY type loads the photos
        viewModel.mediaController.loadPhotoFile()
        val end = System.currentTimeMillis() + 30000
        while (System.currentTimeMillis() < end && viewModel.selectedPaths.value.size < 2) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(setOf(located1.absolutePath, located2.absolutePath), viewModel.selectedPaths.value)
        assertEquals(2, viewModel.groupedPhotos.value.values.sumOf { it.size })
        assertTrue(viewModel.isAllSelected())

        runBlocking { viewModel.deleteLocationInfo() }

        val photos = located1.parentFile!!.listFiles()!!.filter { it.name.endsWith(".jpg") }
        assertEquals(3, photos.size)
        photos.forEach { assertTrue(it.name, !hasLocation(it)) }
        assertTrue(plain.exists())
    }
}
