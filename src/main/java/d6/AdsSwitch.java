package d6;

import android.content.Context;

import prefs.PreferenceFactory;

/**
 * The global ads switch: ads are on unless the "page_ads_control" store sets key_disable.
 */
public final class AdsSwitch {
    private final Context context;

    private AdsSwitch(Context context) {
        this.context = context;
    }

    public static AdsSwitch getInstance(Context context) {
        return new AdsSwitch(context);
    }

    public boolean isEnabled() {
        return context != null
                && !PreferenceFactory.get(context).getPreferences("page_ads_control").getBoolean("key_disable", false);
    }
}
