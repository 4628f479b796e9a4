package settings;

/**
 * A preference page seen as the analytics settings; every page of prefs.PreferenceHub is one.
 */
public interface AnalyticsTracker extends prefs.UserSettingsStore {
}
