/*
 * Starts background deletion of file lists and builds the "count plus total size" text for a
 * selection. Both delete methods copy the caller's list, then pass a task built in
 * FileDeleteTasksKt to Intrinsics.launch on one shared, lazily created coroutine scope.
 */
package com.welrivo.smart.alban.function.files.ui.util;

import android.content.Context;

import com.welrivo.smart.alban.MCApp;
import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.files.core.models.SelectItem;

import utils.ActivityUtils;
import kotlinsupport.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.CoroutineScope;

public abstract class FileDeleteUtils {
    /**
     * Created on first use from ServiceScopeProvider, and then shared by both delete methods.
     */
    public static final Lazy serviceScope$delegate = LazyKt.lazy(ServiceScopeProvider.INSTANCE);

    public static void deleteDuplicateFiles(java.util.List arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "files");
        Lazy appLazy = MCApp.lazyInstance;
        MCApp app = ActivityUtils.getMCApp();
        // Copies the list before launching, so later changes to the caller's list do not change
        // what the task receives.
        ArrayList arrayList2 = new ArrayList();
        arrayList2.addAll(arrayList);
        Intrinsics.launch((CoroutineScope) serviceScope$delegate.getValue(), null, null, FileDeleteTasksKt.deleteDuplicateFilesTask(arrayList2, app), 3);
    }

    public static void deleteFiles(java.util.List arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "files");
        Lazy appLazy = MCApp.lazyInstance;
        MCApp app = ActivityUtils.getMCApp();
        ArrayList arrayList2 = new ArrayList();
        arrayList2.addAll(arrayList);
        Intrinsics.launch((CoroutineScope) serviceScope$delegate.getValue(), null, null, FileDeleteTasksKt.deleteFilesTask(arrayList2, app), 3);
    }

    public static String getSelectedSizeText(Context context, java.util.List arrayList) {
        String concat;
        Intrinsics.checkNotNullParameter(arrayList, "list");
        Intrinsics.checkNotNullParameter(context, "context");
        // Running byte total of all selected items. An empty list leaves it at 0, which formats as
        // "0.00 KB".
        long j = 0;
        for (SelectItem selectItem : (java.util.List<SelectItem>) arrayList) {
            j += selectItem.getItem().getSize();
        }
        int size = arrayList.size();
        // The test is strictly greater than, so exactly 1048576 bytes shows as "1024.00 KB".
        // 3145728 bytes gives "3.00 MB".
        if (j > 1048576) {
            Locale locale = Locale.US;
            // Locale.US fixes the decimal separator as a dot whatever the device locale is. The
            // division is done in float, with two decimals kept.
            String format = String.format(locale, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf((j * 1.0f) / 1048576)}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
            concat = format.concat(" MB");
        } else {
            Locale locale2 = Locale.US;
            // Values up to 1 MB are shown in KB. For example, 1536 bytes becomes "1.50 KB".
            String format2 = String.format(locale2, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf((1.0f * j) / 1024)}, 1));
            Intrinsics.checkNotNullExpressionValue(format2, "format(locale, format, *args)");
            concat = format2.concat(" KB");
        }
        // R.string.fn is filled with the item count first and the size text second.
        String string = context.getString(R.string.fn, Integer.valueOf(size), concat);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
