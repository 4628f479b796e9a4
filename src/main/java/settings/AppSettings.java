/*
 * Presents the running application's default preferences file as a SharedPreferences that looks
 * the file up again on every call. Each AppPrefs method gets the file through AppRuntime's context
 * and passes the call on unchanged, so nothing is cached between calls. prefs and
 * sharedPreferences are the same object under two names.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

import runtime.AppRuntime;

/**
 * The app's own default SharedPreferences (such as the stored app version), always those of the
 * running application.
 */
public final class AppSettings {
    public static final SharedPreferences prefs = new AppPrefs();
    public static final SharedPreferences sharedPreferences = prefs;

    private AppSettings() {
    }

    private static final class AppPrefs implements SharedPreferences {
        private static SharedPreferences sp() {
            // The context is read on each call rather than kept in a field, so AppPrefs can be
            // built when the class loads, before the app has set up its context.
            Context context = AppRuntime.getContext();
            // The file name is the package name plus "_preferences". For package com.example that
            // gives com.example_preferences, which is Android's default preferences file.
            return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        }

        @Override public Map<String, ?> getAll() { return sp().getAll(); }
        @Override public String getString(String key, String defValue) { return sp().getString(key, defValue); }
        @Override public Set<String> getStringSet(String key, Set<String> defValues) { return sp().getStringSet(key, defValues); }
        @Override public int getInt(String key, int defValue) { return sp().getInt(key, defValue); }
        @Override public long getLong(String key, long defValue) { return sp().getLong(key, defValue); }
        @Override public float getFloat(String key, float defValue) { return sp().getFloat(key, defValue); }
        @Override public boolean getBoolean(String key, boolean defValue) { return sp().getBoolean(key, defValue); }
        @Override public boolean contains(String key) { return sp().contains(key); }
        /**
         * Each call returns a new Editor of the underlying file, so changes are saved only when
         * that Editor's apply or commit runs.
         */
        @Override public Editor edit() { return sp().edit(); }
        @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { sp().registerOnSharedPreferenceChangeListener(l); }
        @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { sp().unregisterOnSharedPreferenceChangeListener(l); }
    }
}
