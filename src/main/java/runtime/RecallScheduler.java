package runtime;

import android.content.Context;

import monitor.DeviceStateMonitor;

/**
 * Starts the watching that recall triggers come from: the device state monitor (screen, unlock,
 * charging). Starting twice does nothing more.
 */
public final class RecallScheduler {
    public final Context context;
    private boolean started;

    RecallScheduler(Context context) {
        this.context = context;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public synchronized void start() {
        if (started) return;
        started = true;
        if (DeviceStateMonitor.instance == null) {
            DeviceStateMonitor.instance = new DeviceStateMonitor(context.getApplicationContext());
        }
    }
}
