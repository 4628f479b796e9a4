package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import analytics.tracker.DataSyncManager;

/**
 * A connectivity-change receiver; mode 4 (target a DataSyncManager) starts an event upload run
 * on the manager's executor, which uploads only when a network is connected.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final Object target;
    public final int mode;

    public ConnectivityReceiver(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mode == 4) {
            DataSyncManager manager = (DataSyncManager) target;
            manager.executor.execute(manager.retryHandler);
        }
    }
}
