/*
 * Starts the installable-package file scan with the same steps as the other scanners: it clears
 * cancelled, reports the start to the dispatcher, then hands an ApkFileScanner$startScan$1 block
 * to e_2.W. APK_EXTENSIONS is also read by FileScanCallback, which uses it to keep package files
 * out of the residue results.
 */
package com.ralrobex.garbagescanner.scanner;

import kotlin.jvm.internal.Intrinsics;
import com.ralrobex.garbagescanner.ScanResultDispatcher;
import com.ralrobex.garbagescanner.utils.GarbageUtils;
import com.welrivo.smart.alban.MCApp;

import f.e_2;

import kotlinx.coroutines.GlobalScope;

public final class ApkFileScanner {
    public static final String[] APK_EXTENSIONS = {"apk", "aab", "apks", "xapk"};
    public boolean cancelled;
    public ScanJob scanJob;

    public final void startScan(final MCApp app, ScanResultDispatcher scanResultDispatcher) {
        Intrinsics.checkNotNullParameter(scanResultDispatcher, "callback");
        this.cancelled = false;
        scanResultDispatcher.startExternalScan();
        e_2.W(GlobalScope.INSTANCE, GarbageUtils.getDispatcher(), null, new ApkFileScanner$startScan$1(this, app, scanResultDispatcher, null), 2);
    }

}
