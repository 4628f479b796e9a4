// Stand-in for the Adjust attribution SDK (com.adjust.sdk): records the calls in memory and logs
// them; the attribution is whatever a test sets (none by default).
package com.adjust.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    public static final List<String> calls = new ArrayList<>();
    public static AdjustConfig config;
    /** The attribution Adjust would hold; a test sets it. */
    public static AdjustAttribution attribution;

    private static void record(String call) {
        calls.add(call);
        Log.d("AdjustStub", call);
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        record("onCreate");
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
