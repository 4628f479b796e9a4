// Stand-in for the Bugly crash report SDK: records initialisation and the user id, logs them.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {
    public static String appId;
    public static String userId;

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String id, boolean debug) {
        appId = id;
        Log.i("Bugly-stub", "initCrashReport " + id);
    }

    public static void setUserId(String id) {
        userId = id;
        Log.i("Bugly-stub", "setUserId " + id);
    }
}
