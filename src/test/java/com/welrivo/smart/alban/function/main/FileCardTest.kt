package com.welrivo.smart.alban.function.main

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.files.FakeMediaStore
import com.welrivo.smart.alban.function.files.awaitUntil
import com.welrivo.smart.alban.function.files.openFileTab
import com.welrivo.smart.alban.function.files.tapCard
import com.welrivo.smart.alban.function.files.ui.MaxCFileScanActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A file-manager card opens its category through the router (own class: the file data provider is one per process). */
@RunWith(RobolectricTestRunner::class)
class FileCardTest {
    @Test
    fun imagesCardOpensTheImageList() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        FakeMediaStore.install()
        FakeMediaStore.put("DCIM/a.jpg", 2000)
        val main = openFileTab(app)
        awaitUntil("no images card: ${ComposeNodes.texts(main.window.decorView)}") { ComposeNodes.hasText(main, app.getString(R.string.gh)) }
        tapCard(main, app.getString(R.string.gh), app.getString(R.string.p7))
        // The router may first show the category's standalone ad (at least 1 s behind a loading dialog).
        repeat(20) { ComposeNodes.idle(100) }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MaxCFileScanActivity::class.java.name, next.component!!.className)
        assertEquals(FunctionType.FILE_MANAGER_IMAGE, next.getSerializableExtra("media_type"))
    }
}
