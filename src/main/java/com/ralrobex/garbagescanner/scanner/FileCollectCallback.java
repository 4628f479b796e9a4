/*
 * Gathers the files found in one scan pass as ApkItem entries and hands them to a caller that
 * waits on a latch. onStart empties the list for the pass, and onFind adds each path outside DCIM
 * and reports it to the listener at once. onFinish then copies the whole list into resultSink and
 * counts the latch down, so a caller whose await returns finds the results already in place.
 */
package com.ralrobex.garbagescanner.scanner;

import kotlin.jvm.internal.Intrinsics;
import apk.ApkItem;

import bean.GarbageItemBean;

import com.ralrobex.garbagescanner.utils.GarbageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import kotlin.Lazy;
import kotlin.text.t_2;

import listener.ScanResultListener;

public final class FileCollectCallback implements ScanCallback {
    public final ScanResultListener listener;
    public final List<ApkItem> resultSink;
    /**
     * Kept apart from resultSink, which receives the items only in onFinish.
     */
    public final List<ApkItem> collected;
    public final CountDownLatch doneLatch;

    public FileCollectCallback(ScanResultListener listener, ArrayList<ApkItem> resultSink, CountDownLatch doneLatch) {
        this.listener = listener;
        this.resultSink = resultSink;
        this.doneLatch = doneLatch;
        this.collected = Collections.synchronizedList(new ArrayList<>());
    }

    @Override
    public final void onStart() {
        collected.clear();
    }

    @Override
    public final void onFind(long id, String path, long size, long extra) {
        // A null path is ignored entirely: no item is made and nothing is reported.
        if (path != null) {
            Lazy lazyValue = GarbageUtils.lazyValue;
            // Upper-casing with Locale.ROOT lets the DCIM test see the same text whatever the
            // path's case, e.g. "dcim" and "Dcim" both become "DCIM".
            String upperCase = path.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            // Files under DCIM are never reported.
            if (t_2.i0(upperCase, "DCIM", false)) {
                return;
            }
            File file = new File(path);
            GarbageItemBean info = new ApkItem(path);
            info.size = size;
            String name = file.getName();
            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            info.name = name;

            // The cast holds because info was built as an ApkItem two lines above.
            collected.add((ApkItem) info);
            this.listener.onItemFound(info);
        }
    }

    @Override
    public final void onFinish(boolean result) {
        List<ApkItem> list = collected;
        Intrinsics.checkNotNull(list);
        // Items go into resultSink before countDown, so they are present by the time the latch
        // opens.
        resultSink.addAll(list);
        doneLatch.countDown();
    }
}
