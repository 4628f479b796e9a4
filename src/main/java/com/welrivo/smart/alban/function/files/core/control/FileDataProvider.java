/*
 * Scans device storage for media, stores what it finds in the media table through the DAO, and
 * publishes per-category lists through LiveData fields that screens observe. The single instance
 * is built lazily under a lock, and when a_2.d(app) returns true its constructor queues a setup
 * action and, at most every two hours, the full root scan. scanRoot launches MediaStore queries
 * and scanAndroidPath on a five-thread dispatcher, and scanDirectory relaunches itself for each
 * subfolder. scanAndroidPath then waits until androidScanTasks reads zero before it queues
 * reloadAllData, which reposts the lists. Every database write goes through the synchronized
 * insert methods, which retry once on failure.
 */
package com.welrivo.smart.alban.function.files.core.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.welrivo.smart.alban.MCApp;
import com.welrivo.smart.alban.function.files.core.extensions.FileMediaUtils;
import com.welrivo.smart.alban.function.files.core.helpers.FilesHelper;
import com.welrivo.smart.alban.function.files.core.models.DuplicateFile;
import com.welrivo.smart.alban.function.files.core.models.Medium;
import com.welrivo.smart.alban.function.files.core.models.SelectItem;
import com.welrivo.smart.alban.function.files.core.utils.ApkFileScanner;
import com.welrivo.smart.alban.function.util.AppUtil;

import utils.ActivityUtils;
import background.BackgroundTask;
import fileinfo.FileInspector;
import util.log.DebugLog;
import settings.AppSettings;
import prefstore.PreferenceStoreEditor;
import support.KotlinSupport;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;
import kotlinx.coroutines.GlobalScope;

public final class FileDataProvider {
    /**
     * SYNCHRONIZED mode runs the factory at most once, even when several threads read instance at
     * the same time.
     */
    public static final Lazy<FileDataProvider> instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, FileDataProviderFactory.INSTANCE);

    public final FilesHelper filesHelper;
    public final Lazy<ApkFileScanner> apkFileScanner;
    public final MutableLiveData apkFilesLiveData;
    public final MutableLiveData audioFilesLiveData;
    public final MutableLiveData bigFilesLiveData;
    public final MutableLiveData documentFilesLiveData;
    public final MutableLiveData downloadFilesLiveData;
    public final MutableLiveData duplicateFilesLiveData;
    public final MutableLiveData photoFilesLiveData;
    public final MutableLiveData videoFilesLiveData;
    public final MutableLiveData mediaChangedLiveData;
    public final MutableLiveData smallPhotoFilesLiveData = new MutableLiveData();
    public final AtomicInteger runningTasks = new AtomicInteger(0);
    public long scanStartTime;
    public long lastMediaId;
    public long lastMediaDateId;
    public final ExecutorCoroutineDispatcherImpl dispatcher;
    public final MCApp app;
    /**
     * Raised once per directory task launched for the Android-path scan; scanAndroidPath blocks
     * the calling thread while it is non-zero.
     */
    public final AtomicInteger androidScanTasks;
    public final AtomicInteger uriScanTasks;
    public final int pageSize;
    public long latestMediaId;
    public long latestMediaModified;
    public long lastReloadTime;
    public int page;

    public FileDataProvider() {
        new MutableLiveData();
        this.apkFilesLiveData = new MutableLiveData();
        this.audioFilesLiveData = new MutableLiveData();
        this.bigFilesLiveData = new MutableLiveData();
        this.documentFilesLiveData = new MutableLiveData();
        this.downloadFilesLiveData = new MutableLiveData();
        this.duplicateFilesLiveData = new MutableLiveData();
        this.photoFilesLiveData = new MutableLiveData();
        this.videoFilesLiveData = new MutableLiveData();
        this.mediaChangedLiveData = new MutableLiveData();
        this.apkFileScanner = LazyKt.lazy(ApkFileScannerFactory.INSTANCE);
        // All scan coroutines share these five threads, so at most five directory or MediaStore
        // scans execute at the same moment and the rest wait their turn.
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(5);
        this.dispatcher = new ExecutorCoroutineDispatcherImpl(newFixedThreadPool);
        Lazy appLazy = MCApp.baseUrl;
        this.app = ActivityUtils.getMCApp();
        this.androidScanTasks = new AtomicInteger(0);
        this.uriScanTasks = new AtomicInteger(0);
        this.page = 1;
        this.pageSize = 120;
        DebugLog.log();
        Context applicationContext = this.app.getApplicationContext();
        this.filesHelper = new FilesHelper(applicationContext);
        // When a_2.d(app) returns false, nothing is scheduled here and the provider starts idle.
        if (kotlin.reflect.full.a_2.d(this.app)) {
            BackgroundTask.run(new SetupLatestMediaIdAction(this));
            SharedPreferences sharedPreferences = AppSettings.sharedPreferences;
            // The default of -1 makes a first run look overdue: now minus -1 is far above
            // 7,200,000 ms, so a fresh install scans at once.
            long lastScan = sharedPreferences.getLong("last_scan_android_dir", -1L);
            long currentTimeMillis = System.currentTimeMillis();
            // Rescan the Android directory at most every two hours
            if (currentTimeMillis - lastScan > 7200000) {
                // The timestamp is saved before the scan is queued, so a scan that fails or is
                // killed still counts as done, and the next one waits the full two hours.
                PreferenceStoreEditor analyticsEvent = new PreferenceStoreEditor(sharedPreferences);
                analyticsEvent.putLong(currentTimeMillis, "last_scan_android_dir");
                analyticsEvent.save();
                BackgroundTask.run(new ScanRootAction(this));
                // This return skips the log call below, so that log only marks the case where two
                // hours have not yet passed.
                return;
            }
            DebugLog.log();
        }
    }

    public static final void calculateDuplicateSize(FileDataProvider provider, ArrayList list) {
        Iterator iterator = list.iterator();
        long size = 0L;
        while (iterator.hasNext()) {
            size += ((DuplicateFile) iterator.next()).getSize();
        }
        AppUtil.formatSizeBinary(size, true);
    }

    public static final void calculateMediaSize(FileDataProvider provider, ArrayList list) {
        Iterator iterator = list.iterator();
        long size = 0L;
        while (iterator.hasNext()) {
            size += ((Medium) iterator.next()).getSize();
        }
        AppUtil.formatSizeBinary(size, true);
    }

    // Deletes the paths of stored media that are no longer among the current media
    public static final void removeDeletedMedia(FileDataProvider provider, ArrayList storedMedia, ArrayList currentMedia) {
        // Each stored medium walks the whole current list and compares by path alone, so the cost
        // is stored times current. For stored [a, b] and current [a], only b's path reaches
        // deleteMediumPath.
        for (Medium medium : (ArrayList<Medium>) storedMedia) {
            Iterator iterator = currentMedia.iterator();
            int found = 0;
            while (iterator.hasNext()) {
                Medium current = (Medium) iterator.next();
                if (KotlinSupport.areEqual(medium.getPath(), current.getPath())) {
                    found = 1;
                }
            }
            if (found == 0) {
                Lazy appLazy = MCApp.baseUrl;
                FileMediaUtils.deleteMediumPath(ActivityUtils.getApp(), medium.getPath());
            }
        }
    }

    // Builds one DuplicateFile per md5 group that still has more than one existing file
    public static final ArrayList<DuplicateFile> buildDuplicateFiles(FileDataProvider provider, LinkedHashMap map) {
        ArrayList<DuplicateFile> list = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            ArrayList value = (ArrayList) entry.getValue();
            String key = (String) entry.getKey();
            // Missing files are collected first and removed after the loop, because removing from
            // value while iterating it would throw ConcurrentModificationException. The removal
            // also changes the list still held in map.
            ArrayList missing = new ArrayList<>();
            for (Medium medium : (ArrayList<Medium>) value) {
                if (!new File(medium.getPath()).exists()) {
                    missing.add(medium);
                }
            }
            value.removeAll(missing);
            // A group cut down to one or zero existing files is no longer a duplicate and is
            // dropped. Three copies with one deleted still yield an entry holding two.
            if (value.size() <= 1) {
                continue;
            }
            if (value.size() > 1) {
                // After sorting, the first element is the representative whose type, name and path
                // describe the whole group.
                CollectionsKt.sortWith(value, new com.airbnb.lottie.parser.moshi.c(4));
            }
            // size is the total over every copy, including the representative, so two copies of 10
            // MB each give 20 MB.
            long size = 0L;
            for (Medium medium : (ArrayList<Medium>) value) {
                size += medium.getSize();
            }
            Object first = value.get(0);
            Medium medium = (Medium) first;
            ArrayList<SelectItem> items = new ArrayList<>();
            // Each SelectItem wraps one copy and carries the group's md5 key from the map.
            for (Medium duplicate : (ArrayList<Medium>) value) {
                SelectItem item = new SelectItem(duplicate);
                item.setFile_md5(key);
                items.add(item);
            }
            // If inspecting the representative file throws, the stack trace is printed and the
            // whole group is left out of the returned list.
            try {
                String info = FileInspector.inspect(new File(medium.getPath()));
                list.add(new DuplicateFile(medium.getType(), medium.getName(), size, false, medium.getPath(), items, info));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Launches the Android-path task on the dispatcher. With a counter, it polls once a second
     * until the counter reads zero, then queues reloadAllData. The counter is raised once here and
     * once per subdirectory in scanDirectory, so whatever lowers it must do so once per finished
     * task or this wait never ends. With a null counter, it returns right after launching and
     * nothing is reloaded.
     */
    public static final void scanAndroidPath(FileDataProvider provider, AtomicInteger counter) throws InterruptedException {
        long currentTimeMillis = System.currentTimeMillis();
        if (counter != null) {
            DebugLog.logCount(counter.incrementAndGet());
        }
        kotlin.jvm.functions.Function2 task = FileDataProviderTasksKt.scanAndroidPathTask(provider, counter);
        KotlinSupport.launch(GlobalScope.INSTANCE, provider.dispatcher, null, task, 2);
        if (counter != null) {
            // Wait until all directory scans have finished
            while (counter.get() != 0) {
                Thread.sleep(1000L);
            }
            long seconds = (System.currentTimeMillis() - currentTimeMillis) / 1000;
            DebugLog.log();
            provider.reloadAllData();
            return;
        }
    }

    public static final void scanDirectory(FileDataProvider provider, File file, AtomicInteger counter) {
        // listFiles returns null for a path that is not a directory or cannot be read, and then
        // nothing is scanned.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                // A fresh list per child means each file is stored by its own insertAllMedia call,
                // while a subdirectory produces an empty insert.
                ArrayList list = new ArrayList<>();
                boolean isFile = child.isFile();
                // The type starts at 2. It becomes 1 when c.z(path) is true, stays 2 when
                // c.C(path) is true, and is otherwise 8, 16 or 32 depending on c.x and c.y.
                // postScanResult routes 1, 2, 8 and 16 to photos, videos, audio and documents; 32
                // has no list there.
                int type = 2;
                if (isFile) {
                    String name = child.getName();
                    String parent = child.getParent();
                    String absolutePath = child.getAbsolutePath();
                    long lastModified = child.lastModified();
                    long length = child.length();
                    if (com.bumptech.glide.c.z(absolutePath)) {
                        type = 1;
                    } else if (!com.bumptech.glide.c.C(absolutePath)) {
                        type = com.bumptech.glide.c.x(absolutePath) ? 8 : com.bumptech.glide.c.y(absolutePath) ? 16 : 32;
                    }
                    // .nomedia marker files are logged and not stored.
                    if (!KotlinSupport.areEqual(child.getName(), ".nomedia")) {
                        Object companion = Medium.Companion;
                        String childPath = child.getAbsolutePath();
                        // Both date fields get the file's lastModified value.
                        list.add(new Medium(null, name, childPath, parent, lastModified, lastModified, length, type, 0,
                                false, 0L, ""));
                    } else {
                        child.getName();
                        DebugLog.log();
                    }
                } else if (child.isDirectory()) {
                    // The counter is raised before the child task is launched, so scanAndroidPath
                    // cannot read zero while that task is still pending.
                    if (counter != null) {
                        DebugLog.logCount(counter.incrementAndGet());
                    }
                    kotlin.jvm.functions.Function2 task = FileDataProviderTasksKt.scanDirectoryTask(provider, child, counter);
                    KotlinSupport.launch(GlobalScope.INSTANCE, provider.dispatcher, null, task, 2);
                }
                provider.insertAllMedia(list);
            }
        }
    }

    public final void checkLastMediaChanged() {
        DebugLog.log();
        BackgroundTask.run(new CheckLastMediaChangedAction(this));
    }

    /**
     * Each load method only queues its action on BackgroundTask and returns at once. Results
     * arrive later through the matching LiveData getter, not as a return value.
     */
    public final void loadApkFile() {
        DebugLog.log();
        BackgroundTask.run(new LoadApkFileAction(this));
    }

    public final void loadAudioFile() {
        DebugLog.log();
        BackgroundTask.run(new LoadAudioFileAction(this));
    }

    public final void loadBigDataFile() {
        DebugLog.log();
        BackgroundTask.run(new LoadBigDataFileAction(this));
    }

    public final void loadDocumentFile() {
        DebugLog.log();
        BackgroundTask.run(new LoadDocumentFileAction(this));
    }

    public final void loadDownloadFile() {
        DebugLog.log();
        BackgroundTask.run(new LoadDownloadFileAction(this));
    }

    public final void loadDuplicateMd5Medias() {
        DebugLog.log();
        BackgroundTask.run(new LoadDuplicateMd5MediasAction(this));
    }

    public final void loadPhotoFile() {
        DebugLog.log();
        BackgroundTask.run(new LoadPhotoFileAction(this));
    }

    public final void loadVideoFile() {
        BackgroundTask.run(new LoadVideoFileAction(this));
    }

    /**
     * The reload is queued rather than run inline, so the call at the end of scanAndroidPath's
     * wait returns without doing the reload work itself.
     */
    public final void reloadAllData() {
        DebugLog.log();
        BackgroundTask.run(new ReloadAllDataAction(this));
    }

    /**
     * The home screen's refresh (on show, on resume, after a storage grant): with storage access it
     * runs the media-changed check (a rescan when MediaStore's newest media changed, the root scan
     * every 2 h), then reposts every stored list. A provider made before access was granted thus
     * scans once access is given.
     */
    public final void refresh() {
        if (kotlin.reflect.full.a_2.d(this.app)) {
            checkLastMediaChanged();
        }
        reloadAllData();
    }

    /**
     * Returns at once. The query for uri runs as a coroutine on the five-thread dispatcher, and
     * type is handed to that task; scanRoot passes 2 for video, 8 for audio and 1 for images.
     */
    public final void scanFilesByUri(Uri uri, int type) {
        uri.toString();
        DebugLog.log();
        KotlinSupport.launch(GlobalScope.INSTANCE, this.dispatcher, null, FileDataProviderTasksKt.scanFilesByUriTask(this, uri, type), 2);
    }

    // Retries the insert once after a short pause
    public final synchronized void insertAllMedia(ArrayList<Medium> arrayList) {
        // Synchronized on the provider, so inserts from the dispatcher threads and from other
        // callers run one at a time. If the second attempt also fails, the list is dropped with
        // only a printed trace.
        try {
            FileMediaUtils.mediumDao(this.app).insertAll(arrayList);
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                // An interrupt during this pause is printed and the retry still runs.
                Thread.sleep(100L);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            try {
                FileMediaUtils.mediumDao(this.app).insertAll(arrayList);
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
        }
    }

    // Retries the insert once after a short pause
    public final synchronized void insertMedium(Medium medium) {
        // Shares the provider lock with insertAllMedia, so single and batch inserts do not
        // overlap.
        try {
            FileMediaUtils.mediumDao(this.app).insert(medium);
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            try {
                FileMediaUtils.mediumDao(this.app).insert(medium);
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
        }
    }

    public final MutableLiveData<ArrayList<Medium>> getApkFiles() { return apkFilesLiveData; }

    public final MutableLiveData<ArrayList<Medium>> getAudioFiles() { return audioFilesLiveData; }

    public final MutableLiveData<ArrayList<Medium>> getBigDataFiles() { return bigFilesLiveData; }

    public final MutableLiveData<ArrayList<Medium>> getDocumentFiles() { return documentFilesLiveData; }

    public final MutableLiveData<ArrayList<Medium>> getDownloadFiles() { return downloadFilesLiveData; }

    public final MutableLiveData<ArrayList<DuplicateFile>> getDuplicateFiles() { return duplicateFilesLiveData; }

    public final MutableLiveData<ArrayList<Medium>> getPhotoFiles() { return photoFilesLiveData; }

    public final MutableLiveData<ArrayList<Medium>> getSmallPhotoFiles() { return smallPhotoFilesLiveData; }

    public final MutableLiveData<ArrayList<Medium>> getVideoFiles() { return videoFilesLiveData; }

    // The storage root the two-hourly scan starts from
    public final String getRootPath() {
        return android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    // The two-hourly full scan: the Files table, the media collections and the Android folder tree
    public final void scanRoot(String rootPath) throws InterruptedException {
        // A root that is missing or not a directory ends the call before any scan starts.
        if (!new File(rootPath).isDirectory()) {
            return;
        }
        ScanMediaAllFilesKt.scanMediaAllFiles(this);
        // The three URI scans return at once and run alongside the Android-path scan.
        // scanAndroidPath waits only on androidScanTasks, so its reload is not held back for
        // these.
        scanFilesByUri(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2);
        scanFilesByUri(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 8);
        scanFilesByUri(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        scanAndroidPath(this, this.androidScanTasks);
    }

    // Stores one page of scanned media
    public final void keepMedia(ArrayList<Medium> page) {
        insertAllMedia(page);
    }

    // Posts the stored list of the page's type to that type's LiveData
    public final void postScanResult(ArrayList stored, ArrayList<Medium> page) {
        // An empty page posts nothing. Otherwise the first medium's type picks the LiveData, so a
        // page is expected to hold one type, and any type outside 1, 2, 8 and 16 (such as 32)
        // posts nothing.
        if (page.isEmpty()) {
            return;
        }
        switch (page.get(0).getType()) {
            case 1:
                // postValue hands the list to the main thread, so it works from the scan threads.
                // If several posts land before that happens, only the last is delivered.
                photoFilesLiveData.postValue(stored);
                break;
            case 2:
                videoFilesLiveData.postValue(stored);
                break;
            case 8:
                audioFilesLiveData.postValue(stored);
                break;
            case 16:
                documentFilesLiveData.postValue(stored);
                break;
            default:
                break;
        }
    }

    // Reposts the categories that are derived from the typed lists: large files, small photos, downloads
    public final void postDerived(ArrayList list) {
        calculateMediaSize(this, list);
        // The three DAO reads run on the calling thread, each reposting a fresh list built from
        // the stored media.
        bigFilesLiveData.postValue(FileMediaUtils.mediumDao(this.app).getLargeFiles());
        smallPhotoFilesLiveData.postValue(FileMediaUtils.mediumDao(this.app).getSmallImageMedia());
        downloadFilesLiveData.postValue(FileMediaUtils.mediumDao(this.app).getDownloadMedia());
    }

    public final void postDuplicates(ArrayList list) {
        calculateDuplicateSize(this, list);
    }

    public final void refreshTotals() {
        reloadAllData();
    }

    // Stores the media of one directory and counts its task done (MultiTaskRunnable case 26)
    public final void readMedia(ArrayList<Medium> media) {
        // Goes through insertAllMedia, so it shares that method's lock and its single retry.
        insertAllMedia(media);
    }
}
