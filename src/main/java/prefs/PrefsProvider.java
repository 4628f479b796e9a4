package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** Opens the preferences that record how much each function cleaned ("func_usage"). */
public final class PrefsProvider {
    public SharedPreferences get(Context context) {
        return context.getSharedPreferences("func_usage", Context.MODE_PRIVATE);
    }
}
