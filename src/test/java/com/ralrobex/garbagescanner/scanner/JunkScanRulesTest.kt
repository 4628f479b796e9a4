/*
 * Runs junk scanners against files written under Robolectric's external storage and packages
 * installed through the shadow package manager, then checks which results and sizes they report.
 * Scanners started through scan report to the shared listener, which appends each group to groups.
 * The residue test instead starts a scanner from a GarbageScannerManager and reads its result
 * dispatcher's results. A third test checks the recommendation list built for the clean result
 * page.
 */
package com.ralrobex.garbagescanner.scanner

import android.app.Application
import android.content.pm.PackageInfo
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import apk.AppIconItem
import apk.ScanGroup
import bean.GarbageItemBean
import com.ralrobex.garbagescanner.GarbageScannerManager
import com.ralrobex.garbagescanner.model.ScanItemType
import com.welrivo.smart.alban.MCApp
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.clean.result.recommendListItems
import kotlinx.coroutines.runBlocking
import listener.ScanResultListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class JunkScanRulesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val groups = ArrayList<ScanGroup>()
    /**
     * Keeps every group a scanner reports and ignores single items, so the assertions work on
     * groups only.
     */
    private val listener = object : ScanResultListener {
        override fun onGroupFound(scanGroup: ScanGroup) {
            groups.add(scanGroup)
        }

        override fun onItemFound(item: GarbageItemBean) {}
    }

    /**
     * The path is relative to external storage; parent folders are created first, and the file is
     * filled with size zero bytes.
     */
    private fun file(path: String, size: Int): File =
        File(Environment.getExternalStorageDirectory(), path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }

    private fun install(pkg: String) = shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg })

    /**
     * runBlocking holds the test until startScan returns, so groups is filled before the
     * assertions read it.
     */
    private fun BaseScanner.scan() = runBlocking { startScan(app, listener) }

    @Test
    fun residueIsOnlyWhatUninstalledAppsLeftAndNoPackageFiles() {
        install("com.kept.app")
        file("Android/data/com.kept.app/files/a.dat", 100)
        // Of the 1,400 bytes (200 + 300 + 400 + 500) under the package that is not installed, the
        // test expects one residue result of 500 bytes, and the installed package's 100 bytes
        // count for nothing.
        file("Android/data/com.gone.app/files/b.dat", 200)
        file("Android/obb/com.gone.app/main.obb", 300)
        file("Android/data/com.gone.app/files/setup.apk", 400)
        file("Android/data/com.gone.app/DCIM/c.jpg", 500)

        val manager = GarbageScannerManager()
        manager.unloadResidueScanner.value.startScan(app as MCApp, manager.resultDispatcher)
        val results = manager.resultDispatcher.results
        // Polls up to 100 times, 50 ms apart (about 5 s), until a result appears; if none arrives,
        // single() throws and the test fails.
        for (i in 0 until 100) if (results.isEmpty()) Thread.sleep(50)

        assertEquals(ScanItemType.UNINSTALL_RESIDUE, results.single().type)
        assertEquals(500L, results.single().size)
    }

    @Test
    fun adGarbageCountsOnlyForInstalledApps() {
        install("com.facebook.katana")
        // Both paths hold an ads folder, but only the installed package's 700 bytes are expected;
        // the 900 bytes of the package that is not installed must not count.
        file("Android/data/com.facebook.katana/cache/ads/x.img", 700)
        file("Android/data/com.instagram.android/cache/ads/y.img", 900)

        AdGarbageScanner().scan()

        val group = groups.single()
        assertEquals(ScanItemType.AD_GARBAGE, group.type)
        assertEquals(700L, group.size)
        assertEquals("com.facebook.katana", (group.items.single() as AppIconItem).packageName)
    }

    @Test
    fun resultRecommendsOtherFunctionsAroundOneAdSlot() {
        // For NOTIFY_CLEAN the test expects three entries with FunctionType.NULL in the middle
        // slot, and none of them recommending NOTIFY_CLEAN itself.
        val list = recommendListItems(app, FunctionType.NOTIFY_CLEAN)
        assertEquals(3, list.size)
        assertEquals(FunctionType.NULL, list[1].recommendType)
        assertTrue(list.none { it.recommendType == FunctionType.NOTIFY_CLEAN })
    }
}
