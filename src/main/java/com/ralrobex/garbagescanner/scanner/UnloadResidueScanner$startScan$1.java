/*
 * Finds residue folders first, walks them in one ScanJob on this thread, and always reports a
 * group, which is empty with size 0 when no folder was found or the scanner was already cancelled.
 */
package com.ralrobex.garbagescanner.scanner;

import android.os.Environment;

import apk.ScanGroup;

import com.ralrobex.garbagescanner.ScanResultDispatcher;
import com.ralrobex.garbagescanner.model.ScanItemType;
import com.ralrobex.garbagescanner.utils.GarbageUtils;
import com.welrivo.smart.alban.MCApp;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The residue scan that UnloadResidueScanner.startScan launches. Residue is what an app leaves in
 * its own folders under Android/data and Android/obb once it is uninstalled. Every such folder
 * whose app is not installed is walked with FileScanCallback (mode 1), which puts the files in
 * foundItems; then the group is reported.
 */
public final class UnloadResidueScanner$startScan$1 implements Function2<Object, Continuation<Object>, Object> {
    public final UnloadResidueScanner scanner;
    public final MCApp app;
    public final ScanResultDispatcher dispatcher;

    public UnloadResidueScanner$startScan$1(UnloadResidueScanner scanner, MCApp app, ScanResultDispatcher dispatcher, Continuation<?> continuation) {
        this.scanner = scanner;
        this.app = app;
        this.dispatcher = dispatcher;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        // foundItems belongs to the scanner and outlives a scan, so it is emptied to keep the last
        // run's files out of this group.
        scanner.foundItems.clear();
        File root = Environment.getExternalStorageDirectory();
        ArrayList<String> residueDirs = new ArrayList<>();
        for (String parent : new String[]{"Android/data", "Android/obb"}) {
            File[] dirs = new File(root, parent).listFiles();
            // listFiles gives null when the folder is missing or unreadable, and that parent is
            // then skipped.
            if (dirs == null) {
                continue;
            }
            for (File dir : dirs) {
                // The folder name is taken as a package name; the app's own folder and folders of
                // installed packages are never residue.
                if (dir.isDirectory() && !dir.getName().equals(app.getPackageName())
                        && !GarbageUtils.isAppInstalled(app, dir.getName())) {
                    residueDirs.add(dir.getAbsolutePath());
                }
            }
        }
        if (!residueDirs.isEmpty() && !scanner.cancelled) {
            ScanJob job = new ScanJob();
            scanner.scanJob = job;
            // The paths are absolute, so ScanJob uses them as they are; no fileFilter is set, so
            // every file under them is reported.
            job.scanPaths = residueDirs.toArray(new String[0]);
            CountDownLatch countDownLatch = new CountDownLatch(1);
            job.start(new FileScanCallback(scanner, dispatcher, countDownLatch));
            try {
                // The walk is over when start returns; this waits until the latch given to the
                // callback reaches zero.
                countDownLatch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A copy, so later changes to foundItems do not reach the reported group.
        ScanGroup residueGroup = new ScanGroup(ScanItemType.UNINSTALL_RESIDUE, new ArrayList<>(scanner.foundItems));
        long totalSize = GarbageUtils.getTotalSize(residueGroup.items);
        residueGroup.size = totalSize;
        residueGroup.initialSize = totalSize;
        residueGroup.totalSize = totalSize;
        dispatcher.onGroupFound(residueGroup);
        return Unit.INSTANCE;
    }
}
