package prefs;

import android.content.SharedPreferences;

/**
 * One page of the preference storage: SharedPreferences plus byte arrays, string arrays and
 * listeners registered per key.
 */
public interface UserSettingsStore extends SharedPreferences {

    /** The listener is called when the given key of this page changes; it is held strongly. */
    void registerListener(String key, SharedPreferences.OnSharedPreferenceChangeListener listener);

    void unregisterListener(String key, SharedPreferences.OnSharedPreferenceChangeListener listener);

    default void register(String key, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        registerListener(key, listener);
    }

    /** Null when the key holds no bytes. */
    byte[] getBytes(String key);

    String[] getStringArray(String key, String[] defValue);
    /** The interval config stored at key, or null. */
    default settings.IntervalConfig getInterval(String key) {
        return settings.IntervalConfig.decode(getString(key, null));
    }
    /** An int array stored as a JSON string array of numbers. */
    default int[] getIntArray(String key, int[] defValue) {
        String[] values = getStringArray(key, null);
        if (values == null) return defValue;
        int[] result = new int[values.length];
        try {
            for (int i = 0; i < values.length; i++) result[i] = Integer.parseInt(values[i].trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
        return result;
    }
    /** A double stored as its text. */
    default double getDouble(String key, double defValue) {
        String value = getAll().get(key) == null ? null : String.valueOf(getAll().get(key));
        if (value == null) return defValue;
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
