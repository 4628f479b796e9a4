package com.welrivo.smart.alban.function.files.ui

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.files.FakeMediaStore
import com.welrivo.smart.alban.function.files.awaitUntil
import com.welrivo.smart.alban.function.files.openFileTab
import com.welrivo.smart.alban.function.files.tapCard
import com.welrivo.smart.alban.function.main.ComposeNodes
import com.welrivo.smart.alban.function.util.AppUtil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A category opened from the file tab lists its files, the preview pages through them, delete of two leaves the rest. */
@RunWith(RobolectricTestRunner::class)
class FileManagerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun next(): Intent {
        var intent: Intent? = null
        awaitUntil("no screen was started") { shadowOf(app).nextStartedActivity.also { intent = it } != null }
        return intent!!
    }

    private fun tap(view: View) {
        view.performClick()
        ComposeNodes.idle(600) // past the click throttle
    }

    @Test
    fun documentsFromTheFileTabListPreviewAndDelete() {
        FakeMediaStore.install()
        val files = listOf(FakeMediaStore.put("Documents/a.pdf", 2000), FakeMediaStore.put("Documents/b.pdf", 3000),
            FakeMediaStore.put("Download/c.pdf", 4000))

        // The documents card of the file tab shows their size; its button opens the scan screen, which opens the list
        val main = openFileTab(app)
        val size = AppUtil.formatSizeBinary(9000L, true)
        awaitUntil("no card shows $size") { ComposeNodes.hasText(main, size) }
        tapCard(main, size, app.getString(R.string.p7))
        val scan = next()
        assertEquals(MaxCFileScanActivity::class.java.name, scan.component!!.className)
        assertEquals(com.welrivo.smart.alban.function.base.FunctionType.FILE_MANAGER_DOC, scan.getSerializableExtra("media_type"))
        Robolectric.buildActivity(MaxCFileScanActivity::class.java, scan).setup()
        val list = next()
        assertEquals(MaxCFileManagerActivity::class.java.name, list.component!!.className)
        val activity = Robolectric.buildActivity(MaxCFileManagerActivity::class.java, list).setup().get()
        awaitUntil("items: ${activity.adapter!!.items}") { activity.adapter!!.items.size == 3 }
        val rows = activity.binding.recyclerView
        // lays the rows out on a phone-sized list
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        assertEquals("rows of ${rows.height}px", 3, rows.childCount)
        // One tab for all plus one per top-level folder
        assertEquals(3, activity.binding.tabLayout.tabCount)

        // The select-all view selects every row, a second tap none
        tap(activity.binding.llSelectAll)
        assertEquals(3, activity.selectedItems.size)
        tap(activity.binding.llSelectAll)
        assertEquals(0, activity.selectedItems.size)

        // A row opens the preview, which pages through the list
        tap(rows.findViewHolderForAdapterPosition(1)!!.itemView)
        val preview = Robolectric.buildActivity(MaxCFileManagerPreviewActivity::class.java, shadowOf(activity).nextStartedActivity)
            .setup().get()
        ComposeNodes.idle()
        assertEquals(3, preview.pagerAdapter.count)
        assertEquals("2/3", preview.binding.pageIndicatorText.text.toString())

        // Check two rows, delete, confirm once the dialog's countdown ends
        tap(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.fm_media_check))
        tap(rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.fm_media_check))
        val chosen = activity.selectedItems.map { File(it.item.path) }
        assertEquals(2, chosen.size)
        tap(activity.binding.btnDelete)
        val dialog = ShadowDialog.getLatestDialog()
        ComposeNodes.idle(6000)
        tap(dialog.findViewById(R.id.fm_dialog_confirm))
        awaitUntil("not deleted: $chosen") { chosen.none { it.exists() } }
        assertEquals(1, files.count { it.exists() })
        assertFalse(chosen.any { it.exists() })
    }
}
