/*
 * Writes synthetic JPEG photos into the camera folder, registers them with FakeMediaStore, then
 * drives the shared SimilarPhotoManager through a scan and a delete. Two photos use the rising
 * ramp, one sharp and one blurred. The third uses the falling ramp, so the test expects exactly
 * one group of two, with the sharp photo first. The manager is a singleton, so the listener is
 * removed after the wait and cannot write into this test's result later.
 */
package com.ralrobex.similarphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import androidx.test.core.app.ApplicationProvider;

import com.welrivo.smart.alban.function.files.FakeMediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import photo.SimilarPhotoGroup;
import photo.SimilarPhotoItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimilarPhotoManagerTest {

    @Before
    public void setUp() {
        // Runs before each test because photo() registers every file it writes with the fake
        // store.
        FakeMediaStore.install();
    }

    /** A 64x64 grey ramp (rising or falling left to right) with a dark square, optionally blurred. */
    public static File photo(String name, boolean rising, boolean blurred) throws Exception {
        int[][] grey = new int[64][64];
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                // The dark 24x24 square covers x and y from 20 to 43 at value 20. The rising ramp
                // goes from 60 at x = 0 to 249 at x = 63, and the falling ramp goes from 250 down
                // to 61, so the two ramps mirror each other.
                grey[y][x] = x >= 20 && x < 44 && y >= 20 && y < 44 ? 20 : (rising ? 60 + x * 3 : 250 - x * 3);
            }
        }
        // Three passes of a 3x3 box blur; the loop runs only when blurred is true.
        for (int pass = 0; blurred && pass < 3; pass++) {
            int[][] soft = new int[64][64];
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    int sum = 0, n = 0;
                    for (int dy = -1; dy <= 1; dy++) {
                        for (int dx = -1; dx <= 1; dx++) {
                            // Only neighbours inside the image are added, so n is 4 at corners, 6
                            // along edges and 9 inside.
                            if (y + dy >= 0 && y + dy < 64 && x + dx >= 0 && x + dx < 64) {
                                sum += grey[y + dy][x + dx];
                                n++;
                            }
                        }
                    }
                    // Integer division rounds down; for example, nine neighbours summing to 545
                    // give 60.
                    soft[y][x] = sum / n;
                }
            }
            // Each pass blurs the previous pass's output, so the softening compounds over the
            // three passes.
            grey = soft;
        }
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                // Equal red, green and blue values make each pixel a shade of grey.
                bitmap.setPixel(x, y, Color.rgb(grey[y][x], grey[y][x], grey[y][x]));
            }
        }
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        FakeMediaStore.register(file);
        return file;
    }

    @Test
    public void scanGroupsLookalikesBestFirstAndDeleteKeepsTheBest() throws Exception {
        File sharp = photo("sharp.jpg", true, false);
        File soft = photo("soft.jpg", true, true);
        File other = photo("other.jpg", false, false);

        // As the similar-photo page does: a listener is added, then the shared manager scans
        AtomicReference<List<SimilarPhotoGroup>> result = new AtomicReference<>();
        ScanCallback listener = new ScanCallback() {
            @Override
            public void onScanStart() {
            }

            @Override
            public void onScanEnd() {
            }

            @Override
            public void onScanSuccess(List<SimilarPhotoGroup> data) {
                result.set(data);
            }
        };
        SimilarPhotoManager manager = SimilarPhotoManager.getInstance();
        manager.getListeners().add(listener);
        manager.scan(ApplicationProvider.getApplicationContext());
        // Waits up to 30 s of wall time, checking every 20 ms. If no callback comes, groups stays
        // null and groups.size() throws.
        long end = System.currentTimeMillis() + 30000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        manager.getListeners().remove(listener);

        List<SimilarPhotoGroup> groups = result.get();
        assertEquals(1, groups.size());
        ArrayList<SimilarPhotoItem> items = groups.get(0).items;
        assertEquals(2, items.size());
        // The best photo (kept, marked best on the page) comes first: the sharp one
        assertEquals(sharp.getAbsolutePath(), items.get(0).path);
        assertEquals(soft.getAbsolutePath(), items.get(1).path);

        // Deleting the other photo of the group leaves no group, and the best photo stays
        manager.deletePhotos(ApplicationProvider.getApplicationContext(), Collections.singletonList(items.get(1)));
        assertTrue(manager.getGroups().isEmpty());
        assertTrue(sharp.exists());
        // other.jpg was never in the group, so it must be untouched by the delete.
        assertTrue(other.exists());
    }
}
