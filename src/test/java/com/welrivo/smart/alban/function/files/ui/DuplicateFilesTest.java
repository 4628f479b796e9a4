package com.welrivo.smart.alban.function.files.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.common.reflect.s_2;
import com.welrivo.smart.alban.function.files.FakeMediaStore;
import com.welrivo.smart.alban.function.files.core.control.FileDataProvider;
import com.welrivo.smart.alban.function.files.core.models.DuplicateFile;
import com.welrivo.smart.alban.function.files.ui.util.FileDeleteUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DuplicateFilesTest {

    @Before
    public void setUp() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FakeMediaStore.install();
    }

    static ArrayList<DuplicateFile> awaitGroups(FileDataProvider provider, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        long next = 0;
        while (System.currentTimeMillis() < end) {
            if (System.currentTimeMillis() > next) {
                provider.loadDuplicateMd5Medias();
                next = System.currentTimeMillis() + 500;
            }
            shadowOf(Looper.getMainLooper()).idle();
            ArrayList<DuplicateFile> groups = provider.getDuplicateFiles().getValue();
            if (groups != null && groups.size() == count) {
                return groups;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("groups: " + provider.getDuplicateFiles().getValue());
    }

    @Test
    public void duplicatesGroupByMd5AndCleanKeepsOneOfEach() throws Exception {
        byte[] a = "the same bytes, three times".getBytes();
        byte[] b = "another content, twice".getBytes();
        List<File> copiesOfA = new ArrayList<>();
        copiesOfA.add(FakeMediaStore.put("Documents/a1.txt", a));
        copiesOfA.add(FakeMediaStore.put("Download/a2.txt", a));
        copiesOfA.add(FakeMediaStore.put("Documents/old/a3.txt", a));
        List<File> copiesOfB = new ArrayList<>();
        copiesOfB.add(FakeMediaStore.put("Music/b1.mp3", b));
        copiesOfB.add(FakeMediaStore.put("Music/b2.mp3", b));
        File unique1 = FakeMediaStore.put("Documents/unique1.txt", "one of a kind".getBytes());
        File unique2 = FakeMediaStore.put("Music/unique2.mp3", "also unique".getBytes());

        FileDataProvider provider = s_2.C();
        // What the scan screen runs for the duplicate card: a rescan when MediaStore changed, then
        // the MD5 grouping
        provider.checkLastMediaChanged();
        ArrayList<DuplicateFile> groups = awaitGroups(provider, 2);
        int sizes = groups.get(0).getMediums().size() + groups.get(1).getMediums().size();
        assertEquals(5, sizes);
        for (DuplicateFile group : groups) {
            long total = 0;
            for (com.welrivo.smart.alban.function.files.core.models.SelectItem item : group.getMediums()) {
                total += item.getItem().getSize();
                assertEquals(group.getMd5(), item.getFile_md5());
            }
            assertEquals(total, group.getSize());
        }

        // "Clean" on both groups
        FileDeleteUtils.deleteDuplicateFiles(groups);
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && (count(copiesOfA) != 1 || count(copiesOfB) != 1)) {
            Thread.sleep(50);
        }
        assertEquals(1, count(copiesOfA));
        assertEquals(1, count(copiesOfB));
        assertTrue(unique1.exists());
        assertTrue(unique2.exists());

        awaitGroups(provider, 0);
    }

    static int count(List<File> files) {
        int n = 0;
        for (File file : files) {
            if (file.exists()) {
                n++;
            }
        }
        return n;
    }
}
