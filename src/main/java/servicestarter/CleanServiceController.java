/*
 * One shared instance that rebuilds the resident notification from the app context each time
 * update is called.
 */
package servicestarter;

import com.welrivo.smart.alban.function.util.ResidentNotificationHelper;

import utils.ActivityUtils;

/**
 * Refreshes the running clean service's resident notification.
 */
public final class CleanServiceController {
    public static final CleanServiceController instance = new CleanServiceController();

    public void update() {
        ResidentNotificationHelper.showResidentNotification(ActivityUtils.getApp());
    }
}
