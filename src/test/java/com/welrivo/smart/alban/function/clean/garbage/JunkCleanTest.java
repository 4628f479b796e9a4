/*
 * Drives the garbage clean flow from route to result page. FunctionRouteHelper opens
 * MaxCCleanActivity, the test waits for a GarbageDisplayFragment with scan groups, clicks R.id.ve,
 * and checks which files are gone. UidStorageStats supplies per-uid cache sizes. Installed
 * packages and zero-filled files under external storage supply the cache, ad, residue and APK
 * junk. A camera photo must survive the clean.
 */
package com.welrivo.smart.alban.function.clean.garbage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.ralrobex.garbagescanner.model.ScanItemType;
import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.base.FunctionType;
import com.welrivo.smart.alban.function.clean.MaxCCleanActivity;
import com.welrivo.smart.alban.function.clean.result.CleanResultActivity;
import com.welrivo.smart.alban.function.main.utils.FunctionRouteHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStorageStatsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import apk.ScanGroup;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = JunkCleanTest.UidStorageStats.class)
public class JunkCleanTest {
    /**
     * 5 << 20 is 5,242,880 bytes (5 MiB).
     */
    static final long CACHE = 5L << 20;

    /** Robolectric answers storage stats per package only; the cache scan asks per uid. */
    @Implements(StorageStatsManager.class)
    public static class UidStorageStats extends ShadowStorageStatsManager {
        @Implementation
        protected StorageStats queryStatsForUid(UUID storageUuid, int uid) {
            StorageStats stats = new StorageStats();
            // Only uid 10123 has cache and every other uid reports 0, so the cache group's size
            // equals CACHE exactly once.
            stats.cacheBytes = uid == 10123 ? CACHE : 0;
            return stats;
        }
    }

    @Test
    public void managerJunkCleanScansDeletesPickedJunkAndOpensResult() throws Exception {
        // The phone's shared storage volume.
        ShadowEnvironment.addExternalDir("emulated/0");
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // File access: the all-files permission is on for this app.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        // This uid links the first package to the cache that UidStorageStats reports.
        facebook.applicationInfo.uid = 10123;
        shadowOf(app.getPackageManager()).installPackage(facebook);
        PackageInfo uc = new PackageInfo();
        uc.packageName = "com.UCMobile.intl";
        shadowOf(app.getPackageManager()).installPackage(uc);

        File root = Environment.getExternalStorageDirectory();
        File apk = write(new File(root, "Download"), "old_game.apk", 4000);
        File residue = write(new File(root, "Android/data/com.gone.app/files"), "level.dat", 3000);
        File ad = write(new File(root, "Android/data/com.facebook.katana/cache/ads"), "banner.img", 2000);
        // A second app's ad folder: each app's item keeps its own paths.
        File ucAd = write(new File(root, "UCDownloads/ads"), "splash.img", 1500);
        File photo = write(new File(root, "DCIM/Camera"), "me.jpg", 1000);

        FunctionRouteHelper.startFunctionPage(app, FunctionType.GARBAGE_CLEAN, "home", false, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The route must set clean_type to 1; the 0 here is only the fallback when the extra is
        // missing.
        assertEquals(1, intent.getIntExtra("clean_type", 0));
        MaxCCleanActivity activity = Robolectric.buildActivity(MaxCCleanActivity.class, intent).setup().get();

        // Waits until some GarbageDisplayFragment has a view; a fragment that is attached but has
        // no view yet does not count.
        GarbageDisplayFragment shown = waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof GarbageDisplayFragment && f.getView() != null) return (GarbageDisplayFragment) f;
            }
            return null;
        });
        List<ScanGroup> groups = shown.getViewModel().getScanGroups().getValue();
        // The test expects five groups. The cache group comes first at CACHE bytes. Next is 3500,
        // which matches the 2000-byte and 1500-byte ad files together, then the 4000-byte APK. The
        // 3000-byte residue is at index 4, and index 3 is not checked.
        assertEquals(5, groups.size());
        assertEquals(ScanItemType.CACHE_GARBAGE, groups.get(0).type);
        assertEquals(CACHE, groups.get(0).size);
        assertEquals(3500, groups.get(1).size);
        assertEquals(4000, groups.get(2).size);
        assertEquals(3000, groups.get(4).size);

        // Clicking R.id.ve in the fragment's view must lead to the result page and to the
        // deletions checked below.
        shown.getView().findViewById(R.id.ve).performClick();
        Intent result = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(CleanResultActivity.class.getName(), result.getComponent().getClassName());
        assertFalse(apk.exists());
        assertFalse(residue.exists());
        assertFalse(ad.exists());
        assertFalse(ucAd.exists());
        // The camera photo is not junk and must still be on disk after the clean.
        assertTrue(photo.exists());
    }

    /** Shared by the cleaner and file-page tests: a file of zero bytes of the given size. */
    public static File write(File dir, String name, int size) throws IOException {
        // mkdirs creates missing parents; its false result for a folder that already exists is
        // ignored.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Steps the main looper 100 ms at a time until the probe gives a value (at most 300 steps). */
    public static <T> T waitFor(Supplier<T> probe) throws InterruptedException {
        // 300 steps of 100 ms give up to 30 s of looper time. The 10 ms real sleep after each step
        // also gives work on other threads wall-clock time to progress.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = probe.get();
            // null means not ready yet, so a probe cannot report null as its answer.
            if (value != null) return value;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
