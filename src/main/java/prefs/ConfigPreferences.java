package prefs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A preference page with a cache of the values it decoded (byte and string arrays); every page of
 * PreferenceHub is one. The cache is cleared whenever the page changes.
 */
public abstract class ConfigPreferences implements UserSettingsStore {
    public final Map<String, Object> cache = new ConcurrentHashMap<>();
}
