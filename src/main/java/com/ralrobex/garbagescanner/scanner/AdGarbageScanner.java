/*
 * Starts the ad-garbage scan. It clears cancelled, reports the start to the dispatcher so the
 * start countdown moves, and then passes GlobalScope, the GarbageUtils dispatcher and an
 * AdGarbageScanner$startScan$1 block holding this scanner, the app and the dispatcher to e_2.W.
 * foundItems is filled by PackageScanCallback with one AppIconItem per package; cancelled and
 * scanJob are what stopAllScanners sets.
 */
package com.ralrobex.garbagescanner.scanner;

import kotlin.jvm.internal.Intrinsics;
import bean.GarbageItemBean;

import com.ralrobex.garbagescanner.ScanResultDispatcher;
import com.ralrobex.garbagescanner.utils.GarbageUtils;
import com.welrivo.smart.alban.MCApp;

import f.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.GlobalScope;

public final class AdGarbageScanner {
    public final List<GarbageItemBean> foundItems = Collections.synchronizedList(new ArrayList<>());
    /**
     * volatile, so a value written by stopAllScanners on one thread is visible to readers on other
     * threads.
     */
    public volatile boolean cancelled;
    public ScanJob scanJob;

    public final void startScan(final MCApp app, ScanResultDispatcher scanResultDispatcher) {
        Intrinsics.checkNotNullParameter(scanResultDispatcher, "callback");
        this.cancelled = false;
        scanResultDispatcher.startExternalScan();
        e_2.W(GlobalScope.INSTANCE, GarbageUtils.getDispatcher(), null, new AdGarbageScanner$startScan$1(this, app, scanResultDispatcher, null), 2);
    }

}
