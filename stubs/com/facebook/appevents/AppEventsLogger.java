// Stand-in for the Facebook core SDK: AppEventsLogger. Records events in memory and logs them.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    public static final List<String> events = new ArrayList<>();

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String name) {
        logEvent(name, null);
    }

    /**
     * Only records and logs the name; the real logger uploads events to Facebook.
     */
    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            events.add(name);
        }
        Log.i("AppEventsLogger-stub", name + " " + params);
    }

    public void logEvent(String name, double valueToSum, Bundle params) {
        logEvent(name, params);
    }

    public void logPurchase(java.math.BigDecimal amount, java.util.Currency currency, Bundle params) {
        logEvent("fb_mobile_purchase", params);
    }
}
