package prefstore;

import android.content.SharedPreferences;

/**
 * The preference page editor under the name some callers use.
 */
public class PreferenceStoreEditor extends PreferenceEditor {
    public PreferenceStoreEditor(SharedPreferences preferences) {
        super(preferences);
    }
}
