/*
 * Keeps two flags, screen on and charging, current from system broadcasts. The constructor seeds
 * both flags, from PowerManager and from the sticky battery broadcast, and registers itself. After
 * that, onReceive updates the matching flag for each action and then calls every listener in the
 * list. The flags are volatile, so other threads read the latest value.
 */
package monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the screen, unlock and charger broadcasts and keeps the current state; listeners hear
 * each change with the broadcast's action.
 */
public final class DeviceStateMonitor extends BroadcastReceiver {
    public static volatile DeviceStateMonitor instance;

    public interface Listener {
        void onDeviceStateChanged(String action);
    }

    public final Context context;
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    public volatile boolean screenOn;
    public volatile boolean charging;

    public DeviceStateMonitor(Context context) {
        this.context = context;
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Without a PowerManager, the screen is taken to be on.
        screenOn = pm == null || pm.isInteractive();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        ContextCompat.registerReceiver(context, this, filter, ContextCompat.RECEIVER_EXPORTED);
        // Registering a null receiver for the sticky battery broadcast returns its last Intent
        // without subscribing. EXTRA_PLUGGED is 0 on battery and nonzero for any power source, so
        // USB and wireless count as charging.
        Intent sticky = ContextCompat.registerReceiver(context, null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_EXPORTED);
        charging = sticky != null && sticky.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) return;
        switch (action) {
            case Intent.ACTION_SCREEN_ON: screenOn = true; break;
            case Intent.ACTION_SCREEN_OFF: screenOn = false; break;
            case Intent.ACTION_POWER_CONNECTED: charging = true; break;
            case Intent.ACTION_POWER_DISCONNECTED: charging = false; break;
            // USER_PRESENT, the unlock action, changes no flag but still reaches the listeners, as
            // do the four other actions after their flag update.
            default: break;
        }
        // The copy-on-write list iterates over a snapshot, so a listener that adds or removes
        // listeners during this loop does not disturb it.
        for (Listener listener : listeners) listener.onDeviceStateChanged(action);
    }
}
