package com.ralrobex.garbagescanner.scanner;

/** Told by a ScanJob when a walk starts, of each file it finds, and when it ends. */
public interface ScanCallback {
    void onStart();

    void onFind(long id, String path, long size, long extra);

    void onFinish(boolean result);
}
