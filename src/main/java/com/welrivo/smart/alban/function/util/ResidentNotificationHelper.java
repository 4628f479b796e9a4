/*
 * Builds and posts a persistent notification whose custom layout carries four buttons that open
 * the simplified function screen and two traffic-speed readouts, and starts or refreshes the clean
 * service. showResidentNotification and updateCleanService both first consult
 * isResidentNotificationEnabled, which combines two default preferences with the user's own
 * toolbar setting. buildResidentNotification hands every layout to bindRemoteViews, which gets one
 * PendingIntent per button from createFunctionPendingIntent and reads the speeds
 * TrafficSpeedMonitor keeps in static fields. Because the notification is rebuilt on each post,
 * calling showResidentNotification again refreshes the speed text.
 */
package com.welrivo.smart.alban.function.util;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import utils.ActivityUtils;
import com.welrivo.smart.alban.MCApp;
import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.base.FunctionType;
import com.welrivo.smart.alban.function.recall.manager.NotificationChannels;
import com.welrivo.smart.alban.function.service.MaxCleanService;
import com.welrivo.smart.alban.function.simplify.MaxCCommSimplifyFunActivity;
import prefs.PreferenceFactory;
import prefstore.PreferencePage;
import prefstore.PreferenceStore;
import servicestarter.CleanServiceController;
import servicestarter.CleanServiceStarter;

/**
 * 常驻通知栏管理器
 */
public abstract class ResidentNotificationHelper {

    /**
     * Each button gets its own PendingIntent to the simplified function screen, marked as coming
     * from the recall path with page name splash_standalone.
     */
    public static PendingIntent createFunctionPendingIntent(Context cxt, FunctionType type) {
        Intent intent = new Intent(cxt, MaxCCommSimplifyFunActivity.class);

        //添加外链标志
        intent.putExtra("key_is_from_recall", true);
        intent.putExtra("key_is_from_page_name", "splash_standalone");

        // The enum goes in as a Serializable extra; the switch adds a string tag only for the four
        // types the notification shows, and any other type gets none.
        intent.putExtra("key_function_type", type);
        switch (type) {
            case GARBAGE_CLEAN:
                intent.putExtra("KEY_NOTIFY_BAR_CLICK_FUNCTION_TYPE", "junkclean");
                break;
            case NOTIFY_CLEAN:
                intent.putExtra("KEY_NOTIFY_BAR_CLICK_FUNCTION_TYPE", "notify_clean");
                break;
            case FLOW_MONITOR:
                intent.putExtra("KEY_NOTIFY_BAR_CLICK_FUNCTION_TYPE", "flowmonitor");
                break;
            case TOOL_FILE_MANAGER:
                intent.putExtra("KEY_NOTIFY_BAR_CLICK_FUNCTION_TYPE", "tool_file_manager");
                break;
            default:
                break;
        }
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        // PendingIntents are matched on the intent without its extras, and all four share one
        // target, so a request code per type keeps FLAG_UPDATE_CURRENT from overwriting one
        // button's extras with another's. The enum's identity hash is fixed within a process but
        // can change between runs.
        int requestCode = type.hashCode();
        // Android 12 and later require an explicit mutability flag, so the immutable flag is added
        // only there.
        int flag =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                        : PendingIntent.FLAG_UPDATE_CURRENT;
        return PendingIntent.getActivity(cxt, requestCode, intent, flag);
    }

    /**
     * Builds a fresh notification on each call so the speed text is current; setOngoing keeps it
     * from being swiped away, and auto-cancel off keeps a tap from removing it.
     */
    public static Notification buildResidentNotification(Context cxt) {
        NotificationManagerCompat notifyManager = NotificationManagerCompat.from(cxt);

        // This channel id ends with an underscore, unlike the id deleted in
        // showResidentNotification, so that deletion never touches this channel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(cxt, "com.welrivo.smart.alban.notification_")
                .setAutoCancel(false)
                .setOngoing(true)
                .setContentTitle(cxt.getResources().getString(R.string.a_))
                .setDefaults(NotificationCompat.FLAG_ONLY_ALERT_ONCE)
                .setVibrate(null)
                .setGroup("resident_notification")
                .setSmallIcon(R.drawable.lw)
                .setLargeIcon(BitmapFactory.decodeResource(cxt.getResources(), R.drawable.lw));
        // Android 12 and later also get the expanded layout f2, bound the same way; earlier
        // versions show only the collapsed f1 layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RemoteViews remoteViews = new RemoteViews(cxt.getPackageName(), R.layout.f1);
            bindRemoteViews(cxt, remoteViews);
            builder.setContent(remoteViews);
            builder.setCustomContentView(remoteViews);
            RemoteViews bigRemoteView = new RemoteViews(cxt.getPackageName(), R.layout.f2);
            bindRemoteViews(cxt, bigRemoteView);
            builder.setCustomBigContentView(bigRemoteView);
        } else {
            RemoteViews remoteViews = new RemoteViews(cxt.getPackageName(), R.layout.f1);
            bindRemoteViews(cxt, remoteViews);
            builder.setContent(remoteViews);
            builder.setCustomContentView(remoteViews);
        }
        // Channels exist only from Android 8. The channel is set up again on every build with
        // vibration off and sound silenced for notification usage, and re-creating a channel that
        // already exists does not fail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            com.bytedance.adsdk.IL.ldr.a_2.B();
            NotificationChannel notificationChannel =
                    NotificationChannels.createChannel(cxt.getResources().getString(R.string.a_));
            NotificationChannels.disableVibrationPattern(notificationChannel);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            NotificationChannels.silenceChannelSound(notificationChannel, audioAttributes);
            NotificationChannels.disableVibration(notificationChannel);
            notifyManager.createNotificationChannel(notificationChannel);
        }
        // setSilent keeps reposts from sounding or vibrating, including on versions without
        // channels.
        builder.setSilent(true);
        return builder.build();
    }

    /**
     * Wires the four button ids to their function intents and writes the current speeds. It runs
     * once per RemoteViews because each layout instance carries its own bindings.
     */
    public static void bindRemoteViews(Context cxt, RemoteViews views) {
        views.setOnClickPendingIntent(
                R.id.jo,
                createFunctionPendingIntent(cxt, FunctionType.GARBAGE_CLEAN)
        );
        views.setOnClickPendingIntent(
                R.id.jq,
                createFunctionPendingIntent(cxt, FunctionType.NOTIFY_CLEAN)
        );
        views.setOnClickPendingIntent(
                R.id.jk,
                createFunctionPendingIntent(cxt, FunctionType.TOOL_FILE_MANAGER)
        );
        views.setOnClickPendingIntent(
                R.id.l0,
                createFunctionPendingIntent(cxt, FunctionType.FLOW_MONITOR)
        );

        // Each speed is read once, so both branches of a readout use the same snapshot; rxSpeed
        // ends up in view xa and txSpeed in view xb.
        long upload = TrafficSpeedMonitor.rxSpeed;
        long download = TrafficSpeedMonitor.txSpeed;
        // Integer division truncates: 3000 gives 2, and anything below 1024 gives 0.
        long speedRxKb = upload / 1024;
        long speedTxKb = download / 1024;

        // At 1024 or more the kilobyte count is shown with string jz; below that the raw value is
        // shown with string jy. A txSpeed of 500 shows 500 with jy, and 3000 shows 2 with jz.
        if (speedTxKb > 0) {
            views.setTextViewText(
                    R.id.xb,
                    cxt.getResources().getString(R.string.jz, String.valueOf(speedTxKb))
            );
        } else {
            views.setTextViewText(
                    R.id.xb,
                    cxt.getResources().getString(R.string.jy, String.valueOf(download))
            );
        }

        // Same rule for rxSpeed in view xa.
        if (speedRxKb > 0) {
            views.setTextViewText(
                    R.id.xa,
                    cxt.getResources().getString(R.string.jz, String.valueOf(speedRxKb))
            );
        } else {
            views.setTextViewText(
                    R.id.xa,
                    cxt.getResources().getString(R.string.jy, String.valueOf(upload))
            );
        }
    }

    /**
     * When the master switch key_fgs_enable is false, the result is false. Otherwise the user's
     * user_set_notification_toolbar value decides, and key_fgs_default_status stands in when the
     * user never set one; both defaults are true. Example: master on, default status false and no
     * user value gives false.
     */
    public static boolean isResidentNotificationEnabled() {
        if (!((PreferencePage) PreferenceFactory.get(ActivityUtils.getApp()).getDefault()).getBoolean("key_fgs_enable", true)) {
            return false;
        }
        boolean isDefaultOpen = ((PreferencePage) PreferenceFactory.get(ActivityUtils.getApp()).getDefault()).getBoolean(
                "key_fgs_default_status",
                true
        );
        // The store comes from NotificationSpHolder untyped and is cast to PreferenceStore here.
        Object notificationSp = NotificationSpHolder.notificationSp.getValue();
        boolean isUserOpen = ((PreferenceStore) notificationSp)
                .getBoolean("user_set_notification_toolbar", isDefaultOpen);
        if (!isUserOpen) {
            return false;
        }
        return true;
    }

    /**
     * Posts under the fixed id 10101, so each call replaces the previous notification instead of
     * adding another.
     */
    public static void showResidentNotification(Context cxt) {
        if (!isResidentNotificationEnabled()) {
            return;
        }
        try {
            NotificationManagerCompat notifyManager = NotificationManagerCompat.from(cxt);
            // On Android 13 and later posting needs the POST_NOTIFICATIONS runtime grant; without
            // it the method returns quietly and also skips the channel removal below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                    cxt,
                    Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
            ) {
                return;
            }
            notifyManager.notify(10101, buildResidentNotification(cxt));

        } catch (Exception e) {
            // Any failure while building or posting is logged, and the channel removal is skipped
            // as well.
            e.printStackTrace();
            return;
        }
        // remove the old channel; failures here are ignored
        try {
            NotificationManagerCompat notifyManager = NotificationManagerCompat.from(cxt);
            // getNotificationChannel returns null below Android 8, so nothing is deleted there.
            if (notifyManager.getNotificationChannel("com.welrivo.smart.alban.notification") != null) {
                notifyManager.deleteNotificationChannel("com.welrivo.smart.alban.notification");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts the clean service when it is not running and otherwise asks the running instance's
     * controller to update. It does nothing when the resident notification is disabled, and every
     * Throwable is swallowed, so a failed start leaves no trace.
     */
    public static final void updateCleanService(boolean forceUpdate) {
        if (!isResidentNotificationEnabled()) {
            return;
        }
        try {
            ComponentName cn = new ComponentName(ActivityUtils.getApp(), MaxCleanService.class);
            Intent cleanIntent = new Intent(ActivityUtils.getApp(), MaxCleanService.class);
            // The running check uses the component name of the same service the intent targets.
            if (CleanServiceStarter.isServiceRunning(ActivityUtils.getApp(), cn)) {
                CleanServiceController.instance.update();
            } else {
                MCApp app = ActivityUtils.getMCApp();
                CleanServiceStarter starter = CleanServiceStarter.instance;
                // The starter singleton is created lazily, with a second null check under the
                // class lock, so concurrent callers end up with one instance.
                if (starter == null) {
                    synchronized (CleanServiceStarter.class) {
                        if (CleanServiceStarter.instance == null) {
                            CleanServiceStarter.instance = new CleanServiceStarter(app);
                        }
                    }
                    starter = CleanServiceStarter.instance;
                }
                // forceUpdate is forwarded unchanged to the starter.
                starter.startService(cleanIntent, new androidx.compose.ui.text.input.d(), forceUpdate);
            }
        } catch (Throwable e) {
        }
    }
}
