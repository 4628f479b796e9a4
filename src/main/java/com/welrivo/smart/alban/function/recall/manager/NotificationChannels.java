/*
 * Static one-line adapters over platform calls. They create NotificationChannel objects, switch
 * off channel sound and vibration, register a broadcast receiver with flags, mark views for
 * autofill, change a WebView setting and set an audio-focus level on a video view. Each method
 * forwards to exactly one call.
 */
package com.welrivo.smart.alban.function.recall.manager;

import android.app.Activity;
import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.webkit.WebSettings;

import com.unity3d.services.ads.video.VideoPlayerView;

public abstract class NotificationChannels {
    public static void requestAudioFocus(VideoPlayerView view) {
        view.setAudioFocusRequest(2);
    }

    public static NotificationChannel createDefaultChannel() {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH.
        return new NotificationChannel("heartfit", "heartfit", 4);
    }

    public static NotificationChannel createChannel(String id) {
        // The argument becomes the channel's display name, while the channel id is always the
        // fixed prefix string. Importance 3 is IMPORTANCE_DEFAULT.
        return new NotificationChannel("com.welrivo.smart.alban.notification_", id, 3);
    }

    public static NotificationChannel newChannel(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static AutofillManager.AutofillCallback asAutofillCallback(Object o) {
        return (AutofillManager.AutofillCallback) o;
    }

    public static void registerReceiverCompat(Activity activity, BroadcastReceiver receiver, IntentFilter filter) {
        // Flag 4 is Context.RECEIVER_NOT_EXPORTED, so apps outside this one cannot deliver to the
        // receiver.
        activity.registerReceiver(receiver, filter, 4);
    }

    public static void disableVibrationPattern(NotificationChannel channel) {
        channel.setVibrationPattern(null);
    }

    public static void silenceChannelSound(NotificationChannel channel, AudioAttributes attributes) {
        // A null sound URI makes the channel silent while still recording the audio attributes.
        channel.setSound(null, attributes);
    }

    public static void markImportantForAutofill(View v) {
        // The value 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
        v.setImportantForAutofill(1);
    }

    public static void disableSafeBrowsing(WebSettings settings) {
        settings.setSafeBrowsingEnabled(false);
    }

    public static void abandonAudioFocus(VideoPlayerView view) {
        view.setAudioFocusRequest(0);
    }

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }
}
