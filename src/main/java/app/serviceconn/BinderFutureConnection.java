/*
 * A ServiceConnection that hands the IBinder from onServiceConnected to another thread through a
 * blocking queue with a single slot. Disconnect does nothing. The timeout and the connected flag
 * are stored for callers to read.
 */
package app.serviceconn;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class BinderFutureConnection implements ServiceConnection {
    public final long timeoutMillis;
    public boolean connected;
    public final LinkedBlockingQueue binderQueue;

    @Override
    public final void onServiceConnected(ComponentName name, IBinder it) {
        try {
            // put waits if the slot is full, so this callback blocks until an earlier binder has
            // been taken.
            this.binderQueue.put(it);
        } catch (InterruptedException e) {
            // The binder is dropped when the thread is interrupted.
        }

    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }

    public BinderFutureConnection(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        this.connected = false;
        // Capacity 1 holds at most one binder; a second connect blocks until a consumer takes the
        // first.
        this.binderQueue = new LinkedBlockingQueue(1);
    }
}
