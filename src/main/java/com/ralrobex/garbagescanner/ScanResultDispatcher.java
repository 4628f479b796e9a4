/*
 * Gathers what the scanners report and turns it into messages on the manager's uiHandler. Each
 * scanner's startScan calls startExternalScan, which sends the start message once all of them have
 * started. onItemFound adds every item's size to the running total and sends throttled progress
 * messages. onGroupFound collects groups until the pending count runs out, then sends the whole
 * list and clears isScanning.
 */
package com.ralrobex.garbagescanner;

import kotlin.jvm.internal.Intrinsics;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import apk.ApkItem;
import apk.ScanGroup;

import bean.GarbageItemBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import listener.ScanResultListener;

public final class ScanResultDispatcher implements ScanResultListener {
    public final GarbageScannerManager manager;
    public final List<ScanGroup> results;
    /**
     * Time of the last progress message; reset to 0 in startExternalScan so the first item
     * afterwards is reported at once.
     */
    public long lastReportTime;

    public ScanResultDispatcher(GarbageScannerManager garbageScannerManager) {
        this.manager = garbageScannerManager;
        // Wrapped so that adds from concurrent onGroupFound calls are serialized.
        this.results = Collections.synchronizedList(new ArrayList<>());
    }

    @Override
    public final void onGroupFound(ScanGroup scanGroup) {
        results.add(scanGroup);
        // The combined result is published once every scanner has reported its group.
        if (manager.pendingGroupCount.decrementAndGet() > 0) {
            return;
        }
        // With the counter at 5, calls one to four leave 4, 3, 2 and 1 and return; the fifth
        // reaches 0 and sums the sizes, e.g. groups of 100, 0, 250, 30 and 20 bytes give 400,
        // which replaces the total built up by onItemFound.
        long totalSize = 0;
        for (Iterator<ScanGroup> it = results.iterator(); it.hasNext(); ) {
            totalSize += it.next().size;
        }
        manager.totalSize.set(totalSize);
        Handler handler = manager.uiHandler;
        // Removing any still-queued result message leaves only the newest one for the handler.
        handler.removeMessages(1088);
        // The shared results list itself is placed in the message.
        Message obtainMessage = handler.obtainMessage(1088, results);
        Intrinsics.checkNotNullExpressionValue(obtainMessage, "obtainMessage(...)");
        handler.sendMessage(obtainMessage);
        manager.isScanning.set(false);
    }

    @Override
    public final void onItemFound(GarbageItemBean innerData) {
        Intrinsics.checkNotNullParameter(innerData, "info");
        GarbageScannerManager garbageScannerManager = manager;
        // The size is added before the throttle check, so an item that sends no message still
        // counts toward the total; e.g. an item 5 ms after the last report is counted but not
        // shown.
        garbageScannerManager.totalSize.addAndGet(innerData.size);
        // Progress messages are sent at most once every 10 ms.
        if (System.currentTimeMillis() - lastReportTime <= 10) {
            return;
        }
        lastReportTime = System.currentTimeMillis();
        // A queued progress message that has not been handled yet is replaced by this newer one.
        garbageScannerManager.uiHandler.removeMessages(1068);
        Message obtainMessage = garbageScannerManager.uiHandler.obtainMessage(1068, innerData);
        Intrinsics.checkNotNullExpressionValue(obtainMessage, "obtainMessage(...)");
        garbageScannerManager.uiHandler.sendMessage(obtainMessage);
    }

    public final void startExternalScan() {
        GarbageScannerManager garbageScannerManager = manager;
        // Only the last scanner to start announces the scan start.
        if (garbageScannerManager.pendingFinishCount.decrementAndGet() > 0) {
            return;
        }
        // With lastReportTime at 0, the next onItemFound passes the 10 ms check at once.
        this.lastReportTime = 0L;
        garbageScannerManager.uiHandler.removeMessages(1086);
        garbageScannerManager.uiHandler.sendEmptyMessage(1086);
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        String absolutePath = externalStorageDirectory.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
        // The external storage root path goes out as an ApkItem under the same message code used
        // for item progress.
        Message obtainMessage = garbageScannerManager.uiHandler.obtainMessage(1068, new ApkItem(absolutePath));
        Intrinsics.checkNotNullExpressionValue(obtainMessage, "obtainMessage(...)");
        garbageScannerManager.uiHandler.sendMessage(obtainMessage);
    }
}
