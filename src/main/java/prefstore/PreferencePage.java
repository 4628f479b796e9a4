/*
 * Keeps one named page in its own SharedPreferences file and adds three things on top: listeners
 * per key, a cache of decoded byte and string-array values, and pass-through standard getters. One
 * dispatcher is registered on the file when the page is built. On every change it empties the
 * cache, then calls the listeners registered for that key with the page itself as the source.
 * Bytes are stored as Base64 text without line wraps and arrays as JSON text; writers produce
 * those forms with encodeBytes and encodeStringArray.
 */
package prefstore;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import settings.AnalyticsTracker;
import settings.IntervalConfig;

/**
 * One page of the preference storage, kept in its own SharedPreferences file "mpsp_<page>".
 * Bytes are stored as Base64 text and string arrays as JSON text.
 */
public class PreferencePage extends prefs.ConfigPreferences implements AnalyticsTracker, PreferenceStore {
    public final String name;
    public final SharedPreferences sp;
    /**
     * Guarded by locking the map itself, both here and in the dispatcher.
     */
    private final Map<String, List<OnSharedPreferenceChangeListener>> keyListeners = new HashMap<>();
    /**
     * Held in a field so it stays reachable as long as the page does, since SharedPreferences does
     * not hold its listeners strongly.
     */
    private final OnSharedPreferenceChangeListener dispatcher = (prefs, key) -> {
        // Runs for any key, even one with no listeners, so a changed byte or array value is
        // decoded again on the next read.
        cache.clear();
        List<OnSharedPreferenceChangeListener> list;
        synchronized (keyListeners) {
            List<OnSharedPreferenceChangeListener> l = keyListeners.get(key);
            if (l == null) return;
            // Copied under the lock and called outside it, so a listener may register or
            // unregister during the callback without breaking the loop.
            list = new ArrayList<>(l);
        }
        for (OnSharedPreferenceChangeListener listener : list) listener.onSharedPreferenceChanged(this, key);
    };

    public PreferencePage(Context context, String name) {
        this.name = name;
        // A page named "ads" lives in the file "mpsp_ads".
        this.sp = context.getSharedPreferences("mpsp_" + name, Context.MODE_PRIVATE);
        sp.registerOnSharedPreferenceChangeListener(dispatcher);
    }

    @Override
    public void registerListener(String key, OnSharedPreferenceChangeListener listener) {
        synchronized (keyListeners) {
            List<OnSharedPreferenceChangeListener> l = keyListeners.get(key);
            if (l == null) keyListeners.put(key, l = new ArrayList<>());
            // A listener already on the key is not added twice, so it is called once per change.
            if (!l.contains(listener)) l.add(listener);
        }
    }

    @Override
    public void unregisterListener(String key, OnSharedPreferenceChangeListener listener) {
        synchronized (keyListeners) {
            List<OnSharedPreferenceChangeListener> l = keyListeners.get(key);
            // The empty list stays in the map after the last removal; an unknown key or listener
            // is ignored.
            if (l != null) l.remove(listener);
        }
    }

    @Override
    public byte[] getBytes(String key) {
        Object cached = cache.get(key);
        // Returns the cached array itself, so every caller gets the same array until the next
        // change empties the cache.
        if (cached instanceof byte[]) return (byte[]) cached;
        String s = sp.getString(key, null);
        if (s == null) return null;
        // Text that is not valid Base64 makes decode throw out of this method, and nothing is
        // cached.
        byte[] value = Base64.decode(s, Base64.NO_WRAP);
        cache.put(key, value);
        return value;
    }

    @Override
    public String[] getStringArray(String key, String[] defValue) {
        Object cached = cache.get(key);
        if (cached instanceof String[]) return (String[]) cached;
        String s = sp.getString(key, null);
        // Both a missing key and malformed JSON give defValue, and neither is cached, so bad text
        // is parsed again on each call.
        if (s == null) return defValue;
        try {
            JSONArray array = new JSONArray(s);
            String[] result = new String[array.length()];
            // getString turns non-string elements into text: ["1",2] gives {"1","2"}, which
            // getIntArray can then parse.
            for (int i = 0; i < result.length; i++) result[i] = array.getString(i);
            cache.put(key, result);
            return result;
        } catch (JSONException e) {
            return defValue;
        }
    }

    @Override
    public IntervalConfig getInterval(String key) {
        // Reading through getAll means a non-string value at the key gives null instead of failing
        // a string read; the decoded result is not cached.
        Object value = sp.getAll().get(key);
        return value instanceof String ? IntervalConfig.decode((String) value) : null;
    }

    public static String encodeBytes(byte[] value) {
        return Base64.encodeToString(value, Base64.NO_WRAP);
    }

    public static String encodeStringArray(String[] value) {
        JSONArray array = new JSONArray();
        for (String s : value) array.put(s);
        return array.toString();
    }

    @Override public Map<String, ?> getAll() { return sp.getAll(); }
    @Override public String getString(String key, String defValue) { return sp.getString(key, defValue); }
    @Override
    public Set<String> getStringSet(String key, Set<String> defValues) {
        // A string array from the storage reads as a set too.
        if (sp.getAll().get(key) instanceof String) {
            // Duplicates collapse and order is lost; text that is not a JSON array gives an empty
            // set, not defValues.
            return new java.util.HashSet<>(java.util.Arrays.asList(getStringArray(key, new String[0])));
        }
        return sp.getStringSet(key, defValues);
    }
    @Override public int getInt(String key, int defValue) { return sp.getInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return sp.getLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return sp.getFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return sp.getBoolean(key, defValue); }
    @Override public boolean contains(String key) { return sp.contains(key); }
    @Override public Editor edit() { return sp.edit(); }
    /**
     * Listeners added here sit directly on the file and get the file, not the page, as their
     * source.
     */
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { sp.registerOnSharedPreferenceChangeListener(l); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { sp.unregisterOnSharedPreferenceChangeListener(l); }
}
