package com.ralrobex.garbagescanner.scanner;

import android.os.Environment;

import java.io.File;
import java.io.FileFilter;

/**
 * Walks scanPaths (a relative path is taken from the external storage root) and reports every file
 * the filter accepts (directories are always entered) to the callback: onFind gets a running id,
 * the path, the size and the last-modified time. start runs on the calling thread; cancelled stops
 * the walk, and onFinish then gets false.
 */
public class ScanJob {
    public String[] scanPaths;
    public FileFilter fileFilter;
    public volatile boolean cancelled;
    private long nextId;

    public void start(ScanCallback callback) {
        callback.onStart();
        nextId = 0;
        if (scanPaths != null) {
            for (String path : scanPaths) {
                if (cancelled || path == null) {
                    break;
                }
                File file = new File(path);
                if (!file.isAbsolute()) {
                    file = new File(Environment.getExternalStorageDirectory(), path);
                }
                walk(file, callback);
            }
        }
        callback.onFinish(!cancelled);
    }

    private void walk(File file, ScanCallback callback) {
        if (cancelled || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null) {
                return;
            }
            for (File child : children) {
                if (child.isDirectory() || fileFilter == null || fileFilter.accept(child)) {
                    walk(child, callback);
                }
            }
        } else if (fileFilter == null || fileFilter.accept(file)) {
            callback.onFind(nextId++, file.getAbsolutePath(), file.length(), file.lastModified());
        }
    }
}
