package com.bumptech.glide.load.engine;

import app.ads.tracking.IntegrityReporter;

/**
 * The app's merged runnable in this package: mode 7 posts an integrity token (target an
 * IntegrityReporter, value the token).
 */
public final class a_2 implements Runnable {
    public final int mode;
    public final Object target;
    public final Object value;

    public a_2(int mode, Object target, Object value) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        if (mode == 7) {
            ((IntegrityReporter) target).report((String) value);
        }
    }
}
