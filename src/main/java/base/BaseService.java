/*
 * Base for services that put themselves in the foreground with the resident notification under a
 * fixed id, both when created and on each start command, and ask to be restarted if killed.
 */
package base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.welrivo.smart.alban.function.util.ResidentNotificationHelper;

/**
 * A started (not bound) service that runs in the foreground under the resident notification.
 */
public abstract class BaseService extends Service {
    public static final int NOTIFICATION_ID = 10101;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        goForeground();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        goForeground();
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }

    /** Shows the resident notification as this service's foreground notification. */
    protected void goForeground() {
        try {
            // From Android 10 on, the data-sync foreground type is passed; earlier versions use
            // the overload without a type.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                startForeground(NOTIFICATION_ID, ResidentNotificationHelper.buildResidentNotification(this),
                        android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                startForeground(NOTIFICATION_ID, ResidentNotificationHelper.buildResidentNotification(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
