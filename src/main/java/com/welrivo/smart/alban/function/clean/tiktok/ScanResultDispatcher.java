/*
 * Takes a finished list of scan items and adds each item's size onto the view model's running
 * totalSize3. It then posts the list to the view model's resultCount LiveData, which delivers it
 * to observers on the main thread.
 */
package com.welrivo.smart.alban.function.clean.tiktok;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.text.h_2;

import model.CleanItem;

public final class ScanResultDispatcher {
    public final TikTokCleanViewModel viewModel;

    public ScanResultDispatcher(TikTokCleanViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final void dispatch(ArrayList items) {
        h_2[] loggers = i9.a_2.a;
        for (h_2 logger : loggers) {
            ((ThreadLocal) logger.b).set("TitTokCleanViewModel");
        }
        h_2 debugLogger = i9.a_2.b;
        items.toString();
        Object[] args = new Object[0];
        debugLogger.getClass();
        h_2.c(args);
        TikTokCleanViewModel tikTokCleanViewModel = this.viewModel;
        // The total accumulates and is not reset here. With totalSize3 at 0, items of size 100 and
        // 250 leave 350, and dispatching the same list again leaves 700.
        Iterator it = items.iterator();
        while (it.hasNext()) {
            tikTokCleanViewModel.totalSize3 = ((CleanItem) it.next()).size + tikTokCleanViewModel.totalSize3;
        }
        long totalSize = tikTokCleanViewModel.totalSize3;
        tikTokCleanViewModel.resultCount.postValue(items);
    }
}
