/*
 * Starts the unload-residue scan with the same steps as the other scanners: it clears cancelled,
 * reports the start to the dispatcher, then hands an UnloadResidueScanner$startScan$1 block to
 * e_2.W. foundItems is shared with FileScanCallback in mode 1, which checks it so each residue
 * file is reported once and adds to it after reporting.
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

public final class UnloadResidueScanner {
    /**
     * Synchronized because FileScanCallback reads it and adds to it for every found residue file.
     */
    public final List<GarbageItemBean> foundItems = Collections.synchronizedList(new ArrayList<>());
    public boolean cancelled;
    public ScanJob scanJob;

    public final void startScan(final MCApp app, ScanResultDispatcher scanResultDispatcher) {
        Intrinsics.checkNotNullParameter(scanResultDispatcher, "callback");
        this.cancelled = false;
        scanResultDispatcher.startExternalScan();
        e_2.W(GlobalScope.INSTANCE, GarbageUtils.getDispatcher(), null, new UnloadResidueScanner$startScan$1(this, app, scanResultDispatcher, null), 2);
    }


}
