/*
 * Starts a service as a foreground service from the application context. The start is skipped when
 * a service with the intent's component is already running, unless forced. A failed start goes to
 * the optional callback instead of being thrown.
 */
package servicestarter;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Starts the clean service in the foreground; the callback hears a start that failed.
 */
public final class CleanServiceStarter {
    public static volatile CleanServiceStarter instance;

    public final Context context;

    public CleanServiceStarter(Context context) {
        // The application context is preferred so no Activity is kept alive; the given context is
        // the fallback when there is none.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, ComponentName component) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return false;
        // Integer.MAX_VALUE asks for every entry; since Android 8 the list holds only the caller's
        // own services.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) return false;
        for (ActivityManager.RunningServiceInfo info : services) {
            if (component.equals(info.service)) return true;
        }
        return false;
    }

    /** Starts the service unless it runs already (force starts it anyway). */
    public void startService(Intent intent, androidx.compose.ui.text.input.d callback, boolean force) {
        // An intent with no explicit component cannot be matched, so it is always started; force
        // skips the check.
        if (!force && intent.getComponent() != null && isServiceRunning(context, intent.getComponent())) {
            return;
        }
        try {
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception e) {
            // Any exception from the start is handed to the callback, and when the callback is
            // null it is dropped.
            if (callback != null) callback.onStartFailed(intent, e);
        }
    }
}
