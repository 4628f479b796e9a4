// Stand-in for Firebase Analytics: records the user id and logged events in memory and logs them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final List<String> events = new ArrayList<>();
    public String userId;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setUserId(String id) {
        userId = id;
        Log.i("FirebaseAnalytics-stub", "setUserId " + id);
    }

    /** The app instance id: a fixed local value here. */
    public com.google.android.gms.tasks.Task<String> getAppInstanceId() {
        return new com.google.android.gms.tasks.Task<>("local-app-instance-id", null);
    }

    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            events.add(name);
        }
        Log.i("FirebaseAnalytics-stub", "logEvent " + name + " " + params);
    }
}
