package prefstore;

/**
 * A preference page seen as a store; every page of prefs.PreferenceHub is one.
 */
public interface PreferenceStore extends prefs.UserSettingsStore {
}
