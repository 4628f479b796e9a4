package com.welrivo.smart.alban.function.track;

import android.app.Application;

/**
 * The active tracker's settings: the shortest time between two activity reports.
 */
public final class ActiveTrackConfig {
    public final Application application;
    public long intervalMillis;

    public ActiveTrackConfig(Application application) {
        this.application = application;
    }
}
