package singletons;

import com.welrivo.smart.alban.MCApp;
import com.welrivo.smart.alban.function.recall.manager.NotificationAlert;

/**
 * The app and the recall notification alert, as the recall notifier reaches them.
 */
public final class Singletons {
    public static MCApp getApp() {
        return MCApp.Companion.getInstance();
    }

    public static NotificationAlert getNotificationAlert() {
        return NotificationAlert.Companion.getInstance();
    }
}
