// Stand-in for the Facebook core SDK: FacebookSdk. Only records that it was initialised.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
    private static boolean initialized;
    private static String applicationId;

    private FacebookSdk() {
    }

    public static synchronized boolean isInitialized() { return initialized; }
    public static void setApplicationId(String id) { applicationId = id; }
    public static synchronized void sdkInitialize(Context context) {
        initialized = true;
        Log.i("FacebookSdk-stub", "sdkInitialize " + applicationId);
    }
    /**
     * Both are empty here; the real SDK changes its initialization settings.
     */
    public static void setAutoInitEnabled(boolean enabled) { }
    public static void fullyInitialize() { }
}
