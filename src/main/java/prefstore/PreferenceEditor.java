/*
 * Wraps one SharedPreferences.Editor, taken when the wrapper is built, behind chainable put
 * methods that each return this. apply, save and send all end in an asynchronous apply, and commit
 * writes synchronously and returns its result. Both apply and commit first empty the cache of a
 * ConfigPreferences page, so reads that follow the write go to storage instead of returning old
 * decoded values.
 */
package prefstore;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * Collects changes to one preference page and writes them with apply or commit.
 */
public class PreferenceEditor {
    public final SharedPreferences preferences;
    /**
     * Made once per wrapper, so every put before one apply or commit goes out as a single batch.
     */
    private final SharedPreferences.Editor editor;

    public PreferenceEditor(SharedPreferences preferences) {
        this.preferences = preferences;
        this.editor = preferences.edit();
    }

    public PreferenceEditor putBoolean(String key, boolean value) { editor.putBoolean(key, value); return this; }
    public PreferenceEditor putInt(String key, int value) { editor.putInt(key, value); return this; }
    public PreferenceEditor putLong(String key, long value) { editor.putLong(key, value); return this; }
    public PreferenceEditor putFloat(String key, float value) { editor.putFloat(key, value); return this; }
    public PreferenceEditor putString(String key, String value) { editor.putString(key, value); return this; }
    public PreferenceEditor putStringSet(String key, Set<String> value) { editor.putStringSet(key, value); return this; }
    /** A double kept as its text; UserSettingsStore.getDouble reads it back. */
    public PreferenceEditor putDouble(String key, double value) { editor.putString(key, String.valueOf(value)); return this; }
    public PreferenceEditor remove(String key) { editor.remove(key); return this; }
    /** The value first, then the key (the form several callers use). */
    public PreferenceEditor putLong(long value, String key) { editor.putLong(key, value); return this; }
    /**
     * Same as putLong with the value first: the stored long is replaced, not increased.
     */
    public PreferenceEditor add(long value, String key) { return putLong(value, key); }
    /**
     * The cache is emptied before the write is queued, so no read can see an old cached value once
     * apply returns.
     */
    public void apply() {
        clearCache();
        editor.apply();
    }
    public void save() { apply(); }
    public void send() { apply(); }
    /**
     * Returns the editor's own result; false means the write failed, and the cache has already
     * been emptied by then.
     */
    public boolean commit() {
        clearCache();
        return editor.commit();
    }

    /**
     * Only ConfigPreferences pages carry a cache; any other SharedPreferences is left untouched.
     */
    private void clearCache() {
        if (preferences instanceof prefs.ConfigPreferences) ((prefs.ConfigPreferences) preferences).cache.clear();
    }
}
