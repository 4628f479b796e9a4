/*
 * Helpers for the high-importance channel with id red_packet_notify_channel. They look the channel
 * up, build it, and give it a description, vibration and lights. Building a channel does not
 * register it with the NotificationManager.
 */
package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The channel of the notification cleaner's red-packet alerts ("red_packet_notify_channel").
 */
public final class ChannelSupport {
    public static final String CHANNEL_ID = "red_packet_notify_channel";

    private ChannelSupport() {
    }

    /**
     * Returns null when no channel with this id has been created yet.
     */
    public static NotificationChannel findChannel(NotificationManager manager) {
        return manager.getNotificationChannel(CHANNEL_ID);
    }

    public static NotificationChannel newChannel() {
        return new NotificationChannel(CHANNEL_ID, "Red packet", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void configureChannel(NotificationChannel channel) {
        channel.setDescription("Red packet reminders");
        channel.enableVibration(true);
        channel.enableLights(true);
    }
}
