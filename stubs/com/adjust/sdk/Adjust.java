// Stand-in for the Adjust attribution SDK (com.adjust.sdk): records the calls in memory and logs
// them; once the app starts Adjust, it reports an organic install's attribution to the app.
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    public static final List<String> calls = new ArrayList<>();
    public static AdjustConfig config;
    /** The attribution Adjust holds: organic once started, or what a test sets. */
    public static AdjustAttribution attribution;

    private static void record(String call) {
        calls.add(call);
        Log.d("AdjustStub", call);
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        record("onCreate");
        // As Adjust does after the install's first session: an organic install has no network,
        // campaign or tracker.
        new Handler(Looper.getMainLooper()).post(() -> setAttribution(new AdjustAttribution()));
    }

    public static void onResume() {
        record("onResume");
    }

    public static void onPause() {
        record("onPause");
    }

    public static AdjustAttribution getAttribution() {
        return attribution;
    }

    /** Sets the attribution and tells the config's listener, as Adjust does when it changes. */
    public static void setAttribution(AdjustAttribution value) {
        attribution = value;
        record("attributionChanged");
        if (config != null && config.attributionListener != null) {
            config.attributionListener.onAttributionChanged(value);
        }
    }
}
