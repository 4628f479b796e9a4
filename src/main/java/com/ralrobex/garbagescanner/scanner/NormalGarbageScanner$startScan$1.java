/*
 * Walks synchronously in the coroutine body, waits on a latch, then reports the collected list as
 * the normal-garbage group.
 */
package com.ralrobex.garbagescanner.scanner;

import android.os.Environment;

import apk.ApkItem;
import apk.ScanGroup;

import com.ralrobex.garbagescanner.ScanResultDispatcher;
import com.ralrobex.garbagescanner.model.ScanItemType;
import com.ralrobex.garbagescanner.utils.GarbageUtils;
import com.welrivo.smart.alban.MCApp;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * The normal-garbage scan that NormalGarbageScanner.startScan launches: walks the external storage
 * with FileCollectCallback, which reports each garbage file and hands the batch over at the end;
 * the batch becomes the normal-garbage group.
 */
public final class NormalGarbageScanner$startScan$1 implements Function2<Object, Continuation<Object>, Object> {
    /** Temporary, log and backup files, and empty files, count as normal garbage. */
    private static final String[] GARBAGE_EXTENSIONS = {"tmp", "temp", "log", "bak", "thumbdata"};
    public final NormalGarbageScanner scanner;
    public final MCApp app;
    public final ScanResultDispatcher dispatcher;

    public NormalGarbageScanner$startScan$1(NormalGarbageScanner scanner, MCApp app, ScanResultDispatcher dispatcher, Continuation<?> continuation) {
        this.scanner = scanner;
        this.app = app;
        this.dispatcher = dispatcher;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        ScanJob job = new ScanJob();
        scanner.scanJob = job;
        job.scanPaths = new String[]{Environment.getExternalStorageDirectory().getAbsolutePath()};
        // ScanJob enters directories without asking the filter, so only files reach it; an empty
        // file is kept whatever its name.
        job.fileFilter = file -> {
            if (file.length() == 0L) {
                return true;
            }
            for (String extension : GARBAGE_EXTENSIONS) {
                // Matching includes the dot and ignores case: cache.LOG is kept, report.logs is
                // not.
                if (StringsKt.endsWith(file.getName(), "." + extension, true)) {
                    return true;
                }
            }
            return false;
        };
        // The same list is given to FileCollectCallback and later wrapped in the group.
        ArrayList<ApkItem> items = new ArrayList<>();
        CountDownLatch countDownLatch = new CountDownLatch(1);
        job.start(new FileCollectCallback(dispatcher, items, countDownLatch));
        try {
            // start has already run the walk and onFinish on this thread, so this waits only until
            // the latch given to the callback reaches zero.
            countDownLatch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the group is still built and reported from whatever
            // items holds.
            Thread.currentThread().interrupt();
        }
        ScanGroup group = new ScanGroup(ScanItemType.NORMAL_GARBAGE, items);
        long totalSize = GarbageUtils.getTotalSize(group.items);
        // All three sizes start equal to the sum of the item sizes: files of 100 and 250 bytes
        // give 350 for each.
        group.size = totalSize;
        group.initialSize = totalSize;
        group.totalSize = totalSize;
        dispatcher.onGroupFound(group);
        return Unit.INSTANCE;
    }
}
