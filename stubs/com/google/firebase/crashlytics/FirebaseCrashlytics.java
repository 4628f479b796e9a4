// Stand-in for Firebase Crashlytics: records the user id, logs and exceptions in memory and logs them.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    public final List<String> records = new ArrayList<>();
    public String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String id) {
        userId = id;
        Log.i("Crashlytics-stub", "setUserId " + id);
    }

    public void log(String message) {
        synchronized (records) {
            records.add(message);
        }
        Log.i("Crashlytics-stub", message);
    }
}
