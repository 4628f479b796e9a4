/*
 * Robolectric test of the duplicate-files flow. It writes three files with one content, two with
 * another and two unique files. It taps the file tab's duplicate card, follows the started intents
 * through the scan screen into the duplicate list, selects all, cleans and confirms. Then it
 * checks which copies remain and the result page's header. The next helper pulls each started
 * intent off the shadow application's queue.
 */
package com.welrivo.smart.alban.function.files.ui

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.clean.result.CleanResultTextHeader
import com.welrivo.smart.alban.function.files.FakeMediaStore
import com.welrivo.smart.alban.function.files.awaitUntil
import com.welrivo.smart.alban.function.files.core.models.DuplicateFile
import com.welrivo.smart.alban.function.files.openFileTab
import com.welrivo.smart.alban.function.files.tapCard
import com.welrivo.smart.alban.function.main.ComposeNodes
import com.welrivo.smart.alban.function.util.AppUtil
import java.io.File
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The file tab's duplicate card lists the MD5 groups; clean keeps one file of each. */
@RunWith(RobolectricTestRunner::class)
class DuplicateFilesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun next(): Intent {
        var intent: Intent? = null
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in intent;
        // a second call would return a later intent or null.
        awaitUntil("no screen was started") { shadowOf(app).nextStartedActivity.also { intent = it } != null }
        return intent!!
    }

    @Test
    fun duplicatesGroupByMd5AndCleanKeepsOneOfEach() {
        FakeMediaStore.install()
        // Equal bytes give equal MD5 digests. This string is 27 bytes long and b is 22.
        val a = "the same bytes, three times".toByteArray()
        val b = "another content, twice".toByteArray()
        val copiesOfA = listOf(FakeMediaStore.put("Documents/a1.txt", a), FakeMediaStore.put("Download/a2.txt", a),
            FakeMediaStore.put("Documents/old/a3.txt", a))
        val copiesOfB = listOf(FakeMediaStore.put("Music/b1.mp3", b), FakeMediaStore.put("Music/b2.mp3", b))
        val unique1 = FakeMediaStore.put("Documents/unique1.txt", "one of a kind".toByteArray())
        val unique2 = FakeMediaStore.put("Music/unique2.mp3", "also unique".toByteArray())

        // The duplicate card shows the groups' size; its button opens the scan screen, then the groups
        val main = openFileTab(app)
        // The card counts every copy in a group and skips the unique files: 3 × 27 + 2 × 22 = 125
        // bytes.
        val size = AppUtil.formatSizeBinary(3L * a.size + 2L * b.size, true)
        awaitUntil("no card shows $size: ${ComposeNodes.texts(main.window.decorView)}") { ComposeNodes.hasText(main, size) }
        tapCard(main, size, app.getString(R.string.p7))
        val scan = next()
        assertEquals(FunctionType.FILE_MANAGER_DUPLICATE, scan.getSerializableExtra("media_type"))
        // Setting up the scan screen is what starts the duplicate list, which the next call picks
        // up.
        Robolectric.buildActivity(MaxCFileScanActivity::class.java, scan).setup()
        val screen = Robolectric.buildActivity(MaxCFileManagerDuplicateFileActivity::class.java, next()).setup().get()
        // The two unique files form no group, so exactly two groups are expected.
        awaitUntil("groups: ${screen.adapter!!.items.size}") { screen.adapter!!.items.size == 2 }
        // 5 = three copies of a plus two of b.
        assertEquals(5, screen.adapter!!.items.sumOf { (it as DuplicateFile).mediums.size })

        // Select all (every copy but the first of each group), clean, confirm once the countdown ends
        screen.binding.llSelectAll.performClick()
        ComposeNodes.idle(600)
        screen.binding.btnClean.performClick()
        // The dialog is taken before the 6 s run of the looper, while it is still the latest one.
        val dialog = ShadowDialog.getLatestDialog()
        ComposeNodes.idle(6000)
        dialog.findViewById<View>(R.id.fm_dialog_confirm).performClick()
        // Each group must end with exactly one copy on disk.
        awaitUntil("copies left: ${count(copiesOfA)} and ${count(copiesOfB)}") { count(copiesOfA) == 1 && count(copiesOfB) == 1 }
        // The result page counts the deleted copies only, not the copy each group keeps
        val header = next().getParcelableExtra<CleanResultTextHeader>("clean_result_header")!!
        // Three copies are deleted: two of a and one of b. That gives (2 × 27 + 22) / 1024 = 76 /
        // 1024 ≈ 0.07, formatted as "0.07 KB".
        assertEquals(app.getString(R.string.fn, 3, String.format(Locale.US, "%.2f KB", (2f * a.size + b.size) / 1024)), header.text)
        // Files without a twin must survive the clean.
        assertTrue(unique1.exists())
        assertTrue(unique2.exists())
    }

    private fun count(files: List<File>) = files.count { it.exists() }
}
