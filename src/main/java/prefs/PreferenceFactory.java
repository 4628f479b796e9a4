/*
 * Gives a cached facade over the current PreferenceHub. get reuses one factory while
 * PreferenceHub.getInstance keeps returning the same hub, and builds a new one when the hub
 * changes. Every accessor, whatever its name, forwards to either the hub's default page or a named
 * page. updateStorage holds the hub's cross-process lock around applyStorage, so the file write
 * and the listener calls happen under it.
 */
package prefs;

import android.content.Context;

import com.zenralix.mpsp.nano.PreferenceProto.PreferenceStorage;

import prefstore.PreferencePage;

/**
 * Hands out the pages of the preference storage (PreferenceHub). The default page, "page_default",
 * holds the policy's global settings.
 */
public final class PreferenceFactory {
    private static volatile PreferenceFactory instance;

    public static PreferenceFactory get(Context context) {
        PreferenceHub hub = PreferenceHub.getInstance(context);
        PreferenceFactory factory = instance;
        // This is double-checked locking on the volatile instance. The unsynchronized read is the
        // fast path, and the recheck inside the lock stops two threads from both building a
        // factory for the same hub.
        if (factory == null || factory.hub != hub) {
            synchronized (PreferenceFactory.class) {
                if (instance == null || instance.hub != hub) instance = new PreferenceFactory(hub);
                factory = instance;
            }
        }
        return factory;
    }

    public static PreferenceFactory getInstance(Context context) { return get(context); }
    public static PreferenceFactory forContext(Context context) { return get(context); }
    public static PreferenceFactory of(Context context) { return get(context); }
    public static PreferenceFactory create(Context context) { return get(context); }
    public static PreferenceFactory from(Context context) { return get(context); }

    public final PreferenceHub hub;

    private PreferenceFactory(PreferenceHub hub) {
        this.hub = hub;
    }

    public PreferencePage getPreferences(String page) { return hub.getPreferences(page); }
    public PreferencePage getPreferences() { return hub.getDefaultPreferences(); }
    public PreferencePage getDefault() { return hub.getDefaultPreferences(); }
    public PreferencePage analytics() { return hub.getDefaultPreferences(); }
    public PreferencePage store() { return hub.getDefaultPreferences(); }
    public PreferencePage analytics(String page) { return hub.getPreferences(page); }
    public PreferencePage forScene(String page) { return hub.getPreferences(page); }
    public PreferencePage store(String page) { return hub.getPreferences(page); }
    public PreferencePage getStore(String page) { return hub.getPreferences(page); }
    public PreferencePage open(String page) { return hub.getPreferences(page); }
    public PreferencePage module(String page) { return hub.getPreferences(page); }
    public PreferencePage getGroup(String page) { return hub.getPreferences(page); }
    /** The page of the tracker's own values (such as the last push time). */
    public PreferencePage getTracker() { return hub.getPreferences("tracker"); }

    /** Replaces the storage with a new one (a policy) and tells the listeners. */
    public void updateStorage(PreferenceStorage storage) {
        PreferenceHub.ProcessLock.Held held = hub.lock.acquire();
        try {
            // The finally block releases the file lock and semaphore even when applyStorage or a
            // listener throws. Without it, later callers would block forever.
            hub.applyStorage(storage);
        } finally {
            held.release();
        }
    }
}
