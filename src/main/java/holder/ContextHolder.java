package holder;

import android.content.Context;

/**
 * The application context, set in MCApp.onCreate.
 */
public final class ContextHolder {
    public static Context context;

    private ContextHolder() {
    }
}
