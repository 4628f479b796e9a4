package com.applovin.impl.sdk;

import com.welrivo.smart.alban.function.util.ResidentNotificationHelper;

/**
 * The app's merged runnable, by kind. Kind 16: brings up the resident notification service once
 * the app has started (it does nothing when the feature is off).
 */
public final class y_2 implements Runnable {
    public final int kind;

    public y_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16:
                ResidentNotificationHelper.updateCleanService(false);
                break;
            default:
                break;
        }
    }
}
