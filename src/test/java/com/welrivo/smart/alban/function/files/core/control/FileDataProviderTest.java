/*
 * Robolectric tests that put files into FakeMediaStore, obtain a FileDataProvider, trigger its
 * scans and poll its category LiveData until the file names match. await reduces each emitted list
 * to a sorted set of bare file names and tests it against a predicate. awaitBackgroundIdle watches
 * three thread pools, so a deletion can follow finished scans. One test checks that every category
 * picks the right files. The other checks that a reloaded audio list drops a deleted file and
 * keeps the rest.
 */
package com.welrivo.smart.alban.function.files.core.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import com.google.common.reflect.s_2;
import com.welrivo.smart.alban.function.files.FakeMediaStore;
import com.welrivo.smart.alban.function.files.core.models.Medium;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class FileDataProviderTest {

    @Before
    public void setUp() {
        // Robolectric denies permissions that are not granted on the shadow application, so
        // storage and media reads are granted before each test.
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FakeMediaStore.install();
    }

    /** Polls the LiveData (running the main looper) until its value passes the check. */
    static List<Medium> await(LiveData<ArrayList<Medium>> liveData, Predicate<Set<String>> check) throws InterruptedException {
        // The deadline uses wall-clock time because the scans run on real threads, while only the
        // main looper is idled by hand.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // Values posted to LiveData from other threads reach getValue only after the main
            // looper runs.
            shadowOf(Looper.getMainLooper()).idle();
            List<Medium> value = liveData.getValue();
            // A null value means nothing has been emitted yet, so polling goes on instead of
            // failing.
            if (value != null && check.test(names(value))) {
                return value;
            }
            Thread.sleep(50);
        }
        // The failure message carries the last set of names, or null if nothing was ever emitted.
        throw new AssertionError("LiveData never passed the check, last " + (liveData.getValue() == null ? null : names(liveData.getValue())));
    }

    /** Waits until the app's background pools (tasks, scan coroutines, folder tasks) run nothing for a second. */
    static void awaitBackgroundIdle(FileDataProvider provider) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        // quiet counts consecutive idle checks, and any busy check resets it to zero. Five checks
        // 200 ms apart make up the second of quiet. After 60 s the loop returns without throwing.
        int quiet = 0;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The instance may still be null if nothing created it, and a null instance counts as
            // idle.
            com.welrivo.smart.alban.function.files.core.utils.TaskExecutor tasks = com.welrivo.smart.alban.function.files.core.utils.TaskExecutor.instance;
            boolean idle = idle(background.BackgroundTask.executor) && idle(provider.dispatcher.getExecutor())
                    && (tasks == null || idle(tasks.executor));
            quiet = idle ? quiet + 1 : 0;
            Thread.sleep(200);
        }
    }

    static boolean idle(java.util.concurrent.Executor executor) {
        // The cast requires each executor to be a ThreadPoolExecutor; any other Executor throws
        // ClassCastException here.
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) executor;
        return pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
    }

    static Set<String> names(List<Medium> media) {
        // TreeSet sorts and collapses equal names, so two media with the same file name in
        // different folders count once.
        Set<String> names = new TreeSet<>();
        for (Medium medium : media) {
            // Only the last path segment is kept, e.g. "DCIM/Camera/small.jpg" becomes
            // "small.jpg".
            names.add(new File(medium.getPath()).getName());
        }
        return names;
    }

    @Test
    public void scanFillsEveryCategory() throws Exception {
        // The sizes set the sub-category checks below: small photos must take the 4 KB jpg and not
        // the 40 KB png, and big data must take the 11 MB mkv and not the 30 KB mp4.
        FakeMediaStore.put("DCIM/Camera/small.jpg", 4 * 1024);
        FakeMediaStore.put("Pictures/photo.png", 40 * 1024);
        FakeMediaStore.put("Movies/clip.mp4", 30 * 1024);
        FakeMediaStore.put("Movies/film.mkv", 11 * 1024 * 1024);
        FakeMediaStore.put("Music/song.mp3", 20 * 1024);
        FakeMediaStore.put("Documents/report.pdf", 12 * 1024);
        FakeMediaStore.put("Download/notes.txt", 2 * 1024);
        FakeMediaStore.put("Download/tool.apk", 8 * 1024);

        // The app's start: the main screen takes the provider and refreshes it (MaxCMainActivity.onCreate)
        FileDataProvider provider = s_2.C();
        provider.refresh();

        // Each check also names files that must be absent, so a file placed in the wrong category
        // fails the wait.
        await(provider.getPhotoFiles(), n -> n.contains("small.jpg") && n.contains("photo.png") && !n.contains("clip.mp4"));
        await(provider.getSmallPhotoFiles(), n -> n.contains("small.jpg") && !n.contains("photo.png"));
        await(provider.getVideoFiles(), n -> n.contains("clip.mp4") && n.contains("film.mkv") && !n.contains("song.mp3"));
        await(provider.getBigDataFiles(), n -> n.contains("film.mkv") && !n.contains("clip.mp4"));
        await(provider.getAudioFiles(), n -> n.contains("song.mp3") && !n.contains("report.pdf"));
        // notes.txt is expected among documents and downloads, so the categories may overlap.
        await(provider.getDocumentFiles(), n -> n.contains("report.pdf") && n.contains("notes.txt") && !n.contains("photo.png"));
        await(provider.getDownloadFiles(), n -> n.contains("notes.txt") && n.contains("tool.apk") && !n.contains("report.pdf"));
        provider.loadApkFile();
        // The APK list is awaited only after the explicit loadApkFile call.
        List<Medium> apks = await(provider.getApkFiles(), n -> n.contains("tool.apk"));
        // get(0) is the only APK, and its size must be the 8 * 1024 = 8192 bytes written.
        assertEquals(8 * 1024, apks.get(0).getSize());
    }

    @Test
    public void deletedFileLeavesItsCategoryOnReload() throws Exception {
        File keep = FakeMediaStore.put("Music/keep.mp3", 5000);
        File gone = FakeMediaStore.put("Music/gone.mp3", 6000);
        FileDataProvider provider = s_2.C();
        // A MediaStore collection scan, in pages, as the app runs it when the newest media id changes
        provider.scanFilesByUri(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 8);
        await(provider.getAudioFiles(), n -> n.contains("keep.mp3") && n.contains("gone.mp3"));

        // The user deletes once the scans of the app's start are done
        awaitBackgroundIdle(provider);
        // The file must be gone from disk before the reload.
        assertTrue(gone.delete());
        com.welrivo.smart.alban.function.files.core.extensions.FileMediaUtils.notifyFileDeleted(provider.app, gone.getAbsolutePath());
        provider.loadAudioFile();
        // The reload has to drop gone.mp3 while keep.mp3 stays in the list.
        await(provider.getAudioFiles(), n -> n.contains("keep.mp3") && !n.contains("gone.mp3"));
        assertTrue(keep.exists());
    }
}
