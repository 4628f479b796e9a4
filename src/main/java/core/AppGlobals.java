package core;

import android.content.Context;

import appcore.AppContextHolder;

/**
 * Process-wide values set at start: the context whose resources follow the chosen locale, and the
 * activity callbacks that keep the top activity for AppContextHolder.
 */
public final class AppGlobals {
    public static Context localizedContext;
    public static final AppContextHolder.TopActivityCallbacks activityCallbacks = new AppContextHolder.TopActivityCallbacks();

    private AppGlobals() {
    }
}
