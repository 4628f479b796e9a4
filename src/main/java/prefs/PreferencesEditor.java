package prefs;

import prefstore.PreferenceEditor;

/**
 * The preference page editor as seen from a ConfigPreferences page.
 */
public class PreferencesEditor extends PreferenceEditor {
    public final ConfigPreferences preferences;

    public PreferencesEditor(ConfigPreferences preferences) {
        super(preferences);
        this.preferences = preferences;
    }
}
