package config;

import android.content.Context;
import android.content.SharedPreferences;

import app.tracker.EventTracker;

/**
 * Process-wide settings read at start: the config file (sp_config.cfg) and the chosen locale.
 * language and country are null until read from sp; an empty value means no override.
 */
public final class ConfigStore {
    public static SharedPreferences sp;
    public static String language;
    public static String country;

    private ConfigStore() {
    }

    public static EventTracker getEventTracker(Context context) {
        return EventTracker.getInstance(context);
    }
}
