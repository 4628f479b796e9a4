package analytics;

import android.content.SharedPreferences;

/**
 * A batch of values for one preferences page: put the values, then send() writes them together.
 */
public final class AnalyticsEvent {
    private final SharedPreferences.Editor editor;

    public AnalyticsEvent(SharedPreferences page) {
        this.editor = page.edit();
    }

    public AnalyticsEvent putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        return this;
    }

    public void send() {
        editor.apply();
    }
}
