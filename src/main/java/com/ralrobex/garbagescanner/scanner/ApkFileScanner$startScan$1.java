/*
 * Runs the package-file walk synchronously in the coroutine body, over the external storage root,
 * with a filter on ApkFileScanner.APK_EXTENSIONS.
 */
package com.ralrobex.garbagescanner.scanner;

import android.os.Environment;

import com.ralrobex.garbagescanner.ScanResultDispatcher;
import com.welrivo.smart.alban.MCApp;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * The package-file scan that ApkFileScanner.startScan launches: walks the whole external storage
 * for package files; FileScanCallback (mode 0) reports each one and, when the walk ends, the
 * install-package group.
 */
public final class ApkFileScanner$startScan$1 implements Function2<Object, Continuation<Object>, Object> {
    public final ApkFileScanner scanner;
    public final MCApp app;
    public final ScanResultDispatcher dispatcher;

    public ApkFileScanner$startScan$1(ApkFileScanner scanner, MCApp app, ScanResultDispatcher dispatcher, Continuation<?> continuation) {
        this.scanner = scanner;
        this.app = app;
        this.dispatcher = dispatcher;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        ScanJob job = new ScanJob();
        // Stored on the scanner before start, so the running walk can be reached through it, for
        // example to set its cancelled flag.
        scanner.scanJob = job;
        job.scanPaths = new String[]{Environment.getExternalStorageDirectory().getAbsolutePath()};
        job.fileFilter = file -> {
            for (String extension : ApkFileScanner.APK_EXTENSIONS) {
                // The leading dot stops a file named only after an extension from matching, and
                // case is ignored.
                if (StringsKt.endsWith(file.getName(), "." + extension, true)) {
                    return true;
                }
            }
            return false;
        };
        // start walks on this thread, so invoke returns only after the whole walk and its onFinish
        // call.
        job.start(new FileScanCallback(app, new ArrayList<>(), dispatcher));
        return Unit.INSTANCE;
    }
}
