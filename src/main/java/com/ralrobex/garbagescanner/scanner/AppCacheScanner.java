/*
 * Starts the app-cache scan: it clears cancelled, tells the dispatcher of the start, then hands an
 * AppCacheScanner$startScan$1 block to e_2.W. It keeps no ScanJob, so stopAllScanners can only set
 * its cancelled flag.
 */
package com.ralrobex.garbagescanner.scanner;

import kotlin.jvm.internal.Intrinsics;
import com.ralrobex.garbagescanner.ScanResultDispatcher;
import com.ralrobex.garbagescanner.utils.GarbageUtils;
import com.welrivo.smart.alban.MCApp;

import f.e_2;

import kotlinx.coroutines.GlobalScope;

public final class AppCacheScanner {
    public final ScanContextElement scanContext = new ScanContextElement(0);
    public boolean cancelled;

    public final void startScan(final MCApp app, ScanResultDispatcher scanResultDispatcher) {
        Intrinsics.checkNotNullParameter(scanResultDispatcher, "callback");
        this.cancelled = false;
        scanResultDispatcher.startExternalScan();
        // Unlike the other scanners, this one adds scanContext to the GarbageUtils dispatcher
        // context.
        e_2.W(GlobalScope.INSTANCE, GarbageUtils.getDispatcher().plus(scanContext), null, new AppCacheScanner$startScan$1(app, this, scanResultDispatcher, null), 2);
    }
}
