/*
 * The scan callback behaves according to the constructor that built it, with context and sink
 * typed Object and cast per mode. In mode 0, each found file becomes an ApkFileInfo with its icon,
 * is added to the given list once and reported. onFinish then wraps that list in an
 * INSTALL_PACKAGE ScanGroup and passes it to onGroupFound. In mode 1, found files become
 * ResidueItem entries tracked in the scanner's foundItems, and onFinish only counts down the
 * latch.
 */
package com.ralrobex.garbagescanner.scanner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.text.TextUtils;

import apk.ApkFileInfo;
import apk.ResidueItem;
import apk.ScanGroup;

import bean.GarbageItemBean;

import com.ralrobex.garbagescanner.model.ScanItemType;
import com.ralrobex.garbagescanner.utils.GarbageUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import kotlin.Lazy;
import kotlin.text.s_2;
import kotlin.text.t_2;

import listener.ScanResultListener;

// Mode 0 collects installable package files, mode 1 collects residue files for UnloadResidueScanner.
public final class FileScanCallback implements ScanCallback {
    /**
     * Fixed by the constructor: 0 from the Context one, 1 from the UnloadResidueScanner one.
     */
    public final int mode;
    /**
     * A Context in mode 0, the UnloadResidueScanner in mode 1.
     */
    public final Object context;
    /**
     * The ApkFileInfo list in mode 0, the CountDownLatch in mode 1.
     */
    public final Object sink;
    public final ScanResultListener listener;

    public FileScanCallback(Context context, List<ApkFileInfo> list, ScanResultListener resultListener) {
        this.mode = 0;
        this.context = context;
        this.sink = list;
        this.listener = resultListener;
    }

    /**
     * Nothing is reset at start, so in mode 0 whatever is already in the list stays there.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public final void onFind(long id, String path, long size, long extra) {
        ScanResultListener listener;
        int mode = this.mode;
        listener = this.listener;
        Object context = this.context;

        switch (mode) {
            case 0:
                // Zero-byte files and null or empty paths are skipped; e.g. a 0-byte file is never
                // listed.
                if (size <= 0 || TextUtils.isEmpty(path)) {
                    return;
                }

                Context ctx = (Context) context;
                List<ApkFileInfo> apkList = (List<ApkFileInfo>) sink;
                File file = new File(path);
                ApkFileInfo apkFileInfo = new ApkFileInfo(path);
                // The icon is looked up for every accepted file, even one the duplicate check
                // below then drops.
                apkFileInfo.appIcon = GarbageUtils.getApkIcon(ctx, path);
                ((GarbageItemBean) apkFileInfo).size = size;
                String name = file.getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                apkFileInfo.name = name;
                // Duplicates are decided by the list's contains; a match is neither added again
                // nor reported again.
                if (!apkList.contains(apkFileInfo)) {
                    apkList.add(apkFileInfo);
                    listener.onItemFound(apkFileInfo);
                    break;
                } else {
                    break;
                }
            case 1:
                // A null path falls through to the final break with no effect.
                if (path != null) {
                    UnloadResidueScanner scanner = (UnloadResidueScanner) context;
                    Lazy lazyValue = GarbageUtils.lazyValue;
                    String upperCase = path.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                    // Files under DCIM and package files are not reported as residue.
                    if (!t_2.i0(upperCase, "DCIM", false)) {
                        File file2 = new File(path);
                        GarbageItemBean residueInfo = new ResidueItem(path);
                        residueInfo.size = size;
                        String fileName2 = file2.getName();
                        Intrinsics.checkNotNullExpressionValue(fileName2, "getName(...)");
                        residueInfo.name = fileName2;

                        // An item already in foundItems is skipped, so each residue file is
                        // reported at most once while it stays there.
                        if (!scanner.foundItems.contains(residueInfo)) {
                            String fileName = file2.getName();
                            Intrinsics.checkNotNullExpressionValue(fileName, "getName(...)");
                            String[] apkExtensions = ApkFileScanner.APK_EXTENSIONS;
                            boolean hasApkExtension = false;
                            // hasApkExtension ends true as soon as s_2.Y returns true for the file
                            // name and one entry of APK_EXTENSIONS, and false when no entry
                            // matches.
                            for (String extension : apkExtensions) {
                                if (s_2.Y(fileName, extension, false)) {
                                    hasApkExtension = true;
                                    break;
                                } else {
                                    hasApkExtension = false;
                                }
                            }

                            if (hasApkExtension) {
                                break;
                            }

                            // The listener hears of the item before it is added to foundItems.
                            listener.onItemFound(residueInfo);
                            scanner.foundItems.add(residueInfo);
                            break;
                        } else {
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onFinish(boolean result) {
        Object obj = this.sink;
        switch (this.mode) {
            case 0:
                List<ApkFileInfo> list = (List<ApkFileInfo>) obj;
                // The size is summed from the list once the scan ends; initialSize keeps that
                // value and size starts equal to it.
                ScanGroup scanGroup = new ScanGroup(ScanItemType.INSTALL_PACKAGE, list);
                scanGroup.initialSize = GarbageUtils.getTotalSize(list);
                scanGroup.size = scanGroup.initialSize;
                // Reporting the group is the only end-of-scan signal in mode 0, which has no
                // latch.
                this.listener.onGroupFound(scanGroup);
                break;
            case 1:
                ((CountDownLatch) obj).countDown();
                break;
            default:
                break;
        }
    }

    /**
     * In mode 1 the latch is stored as sink and counted down in onFinish.
     */
    public FileScanCallback(UnloadResidueScanner scanner, ScanResultListener listener, CountDownLatch countDownLatch) {
        this.mode = 1;
        this.context = scanner;
        this.listener = listener;
        this.sink = countDownLatch;
    }
}
