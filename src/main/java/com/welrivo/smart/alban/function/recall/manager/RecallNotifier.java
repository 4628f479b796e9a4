/*
 * Shows recall notifications. Each instance builds a Coil image loader with one extra decoder and
 * a Handler on the main looper. The static showNotification checks that notifications are allowed
 * and recreates the silent "heartfit" channel. It then builds a base builder and logs a launch
 * event. Finally it branches on a stored lp_type. Type 1 wires intents and custom views and starts
 * the loop handler. Type 3 queues a RecallLoopInfo for the heads-up handler. Other values stop
 * after the event. Notify ids come from NotificationAlert's shared counter.
 */
package com.welrivo.smart.alban.function.recall.manager;

import kotlin.collections.CollectionsKt;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.welrivo.smart.alban.MCApp;
import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.base.FunctionType;
import com.welrivo.smart.alban.function.recall.handler.RecallHeadsUpLooperHandler;
import com.welrivo.smart.alban.function.recall.handler.RecallLoopHandler;
import com.welrivo.smart.alban.function.recall.handler.RecallLoopInfo;
import com.welrivo.smart.alban.function.recall.manager.entity.RecallContentEntity;
import com.welrivo.smart.alban.function.recall.manager.entity.RecallData;
import com.welrivo.smart.alban.function.util.DebugUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Lazy;

import prefs.PreferenceFactory;
import runtime.RuntimeHelpers;
import singletons.Singletons;
import views.RecallViews;

public final class RecallNotifier {

    public final Context context;
    public final long debounceMs;
    public final ConcurrentHashMap pendingNotifications;
    public final coil.i_2 imageLoader;
    public final Handler handler;

    public RecallNotifier(Context context) {
        this.context = context;
        this.debounceMs = 2000L;
        // A concurrent map, created empty for each notifier.
        this.pendingNotifications = new ConcurrentHashMap();
        Lazy appLazy = MCApp.lazyInstance;
        MCApp application = Singletons.getApp();
        coil.f_2 loaderBuilder = new coil.f_2(application);
        List<Object> urlFetcherList = new ArrayList();
        List<Object> uriFetcherList = new ArrayList();
        List<Object> fileUriFetcherList = new ArrayList();
        List<Object> resourceUriFetcherList = new ArrayList();
        List<Object> extraDecoders = new ArrayList();
        extraDecoders.add(new coil.decode.r_2());
        // toList copies each local list, so the registry gets one decoder and four empty lists
        // that the locals can no longer change.
        List<Object> decoders = CollectionsKt.toList(extraDecoders);
        List<Object> interceptors = CollectionsKt.toList(urlFetcherList);
        List<Object>  mappers = CollectionsKt.toList(uriFetcherList);
        List<Object> keyers = CollectionsKt.toList(fileUriFetcherList);
        List<Object>  fetchers = CollectionsKt.toList(resourceUriFetcherList);
        loaderBuilder.c = new coil.c(interceptors, mappers, keyers, fetchers, decoders);
        this.imageLoader = loaderBuilder.a();
        Looper looper = Looper.getMainLooper();
        androidx.compose.ui.graphics.layer.c c = new androidx.compose.ui.graphics.layer.c(this, 2);
        // Because the handler runs on the main looper, its messages are processed on the UI
        // thread.
        this.handler = new Handler(looper, c);
    }

    /**
     * data.scene and data.content must be non-null. The drawable goes into the custom views or
     * into the queued loop info, and launchCounter is reported in every event.
     */
    public static void showNotification(Drawable drawable, RecallData data, LaunchStyle launchStyle, RecallFunctionSpec actionConfig, int launchCounter) {

        Lazy appLazy = MCApp.lazyInstance;
        Context context = Singletons.getApp();
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);

        RuntimeHelpers.checkExpressionNotNull(notificationManagerCompat, "from(...)");

        // When the user has turned notifications off, only the failure event is logged and nothing
        // else happens.
        if (!notificationManagerCompat.areNotificationsEnabled()) {
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("reason", "notification_disable");
            com.google.firebase.crashlytics.internal.common.d.S(null,"popup_notification_fail", map);
            return;
        }
        if (Singletons.getApp().isDebug()) {
            Lazy debugLazy = DebugUtils.sInstance;
            String action = data.content.action;
            RuntimeHelpers.checkParameterNotNull(action, "action");
        }

        if (Build.VERSION.SDK_INT >= 26) {
            // The comparison is always false, so this line always deletes the channel "heartfit_".
            notificationManagerCompat.deleteNotificationChannel(RuntimeHelpers.areEqual("heartfit", "heartfit_") ? "heartfit" : "heartfit_");
            com.bytedance.adsdk.IL.ldr.a_2.B();
            NotificationChannel notificationChannel = NotificationChannels.createDefaultChannel();
            // Usage 5 is AudioAttributes.USAGE_NOTIFICATION. Passing a null sound together with a
            // null vibration pattern and vibration turned off makes the channel silent.
            notificationChannel.setSound(null, new AudioAttributes.Builder().setUsage(5).build());
            notificationChannel.setVibrationPattern(null);
            notificationChannel.enableVibration(false);
            notificationManagerCompat.createNotificationChannel(notificationChannel);
            // Creating a channel that already exists does not override the importance the user
            // chose. This read therefore reflects the user's setting, and 0 (IMPORTANCE_NONE) ends
            // the call.
            NotificationChannel existingChannel = notificationManagerCompat.getNotificationChannel("heartfit");
            if (existingChannel != null) {
                if (existingChannel.getImportance() == 0) {
                    LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
                    map.put("reason", "channel_disable");
                    com.google.firebase.crashlytics.internal.common.d.S(null,"popup_notification_fail", map);
                    return;
                }
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "heartfit");

        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.lw);
        builder.setOngoing(false);
        builder.setContentTitle(context.getResources().getString(R.string.a_));
        builder.setDefaults(8);
        builder.setVibrate(null);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.lw));
        builder.setGroupSummary(false);
        // Priority 1 is PRIORITY_HIGH, which applies on versions before channels existed.
        builder.setPriority(1);
        builder.setOnlyAlertOnce(false);

        // The stored type defaults to 1 when it has never been written.
        int lpType = PreferenceFactory.get(context).getPreferences("page_recall").getInt("key_rc_notification_lp_type", 1);

        Lazy enabledTemplates = RecallUtils.enabledDialogTemplates;
        String scene = data.scene;
        RecallContentEntity content = data.content;
        launchStyle.getClass();
        ArrayList fl = new ArrayList();
        String str = launchStyle.notification;
        // The notification and dialog parts are added only when non-empty. fsiDialog is added
        // whenever it is non-null, even when empty.
        if ((str == null || str.length() == 0) != true) {
            fl.add(str);
        }

        String str1 = launchStyle.dialog;
        if ((str1 == null || str1.length() == 0) != true) {
            fl.add(str1);
        }

        String str2 = launchStyle.fsiDialog;
        if (str2 != null) {
            fl.add(str2);
        }

        String style = kotlin.collections.a0_2.J0(fl, null, null, null, LaunchTrackValueTransform.INSTANCE, 31);
        RuntimeHelpers.checkParameterNotNull(scene, "scene");
        RuntimeHelpers.checkParameterNotNull(content, "content");

        LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("style", style);
        map.put("launch_counter", launchCounter);
        map.put("scene", scene);
        map.put("glb_trigger", data.trigger);
        // fsi_env is put into the map only when RecallUtils returns a value.
        String env = RecallUtils.getFsiEnv(Singletons.getApp());
        if (env != null) {
            map.put("fsi_env", env);
        }

        RecallUtils.putContentParams(map, content);
        // The launch event is logged before the branch, so it fires for every lpType, including
        // values other than 1 and 3.
        com.google.firebase.crashlytics.internal.common.d.S(null,"event_recall_notification_dialog_launch", map);

        // Type 1 posts the notification now; type 3 queues it on the heads-up loop handler.
        if (lpType != 1) {
            if (lpType == 3) {
                RecallHeadsUpLooperHandler headsUpLooperHandler = (RecallHeadsUpLooperHandler) RecallHeadsUpLooperHandler.sInstance.getValue();
                headsUpLooperHandler.getClass();

                FunctionType type = data.type;
                String sceneKey = RecallUtils.mapScene(data.scene);

                String sceneName = "";
                if (sceneKey != null) {
                    sceneName = sceneKey;
                }

                // Stays 1 unless the "heartfit" channel is enabled and the SDK is 29 or above. In
                // that case the stored value is read, which defaults to 1.
                int countEveryTrigger = 1;
                if (headsUpLooperHandler.isChannelEnabled("heartfit")) {
                    if (Build.VERSION.SDK_INT > 28) {
                        countEveryTrigger = PreferenceFactory.get(headsUpLooperHandler.context).getPreferences("page_recall").getInt("rc_ntf_count_every_trigger", 1);
                    }
                }

                RecallLoopInfo loopInfo = new RecallLoopInfo(builder, launchCounter, type, countEveryTrigger, drawable, sceneName, data);
                headsUpLooperHandler.loopQueue.add(loopInfo);
                // Message 1 is sent only when none is pending, so several queued infos share a
                // single wake-up.
                if (!headsUpLooperHandler.hasMessages(1)) {
                    headsUpLooperHandler.sendEmptyMessage(1);
                }
            }
        } else {
            String deleteAction = NotificationAlert.deleteAction;
            // The same id serves as the PendingIntent request code, the key_notify_id extra and
            // the group suffix. Distinct ids keep one notification's PendingIntent from replacing
            // another's.
            int notifyId = Singletons.getNotificationAlert().notifyIdCounter.addAndGet(1);
            NotificationAlert alert = Singletons.getNotificationAlert();
            alert.getClass();

            alert.applyFullScreenIntent(builder, notifyId, context);
            Intent launchIntent = data.intent;
            // The extra must be set before getActivity, which captures the intent as it stands at
            // that moment.
            launchIntent.putExtra("key_notify_id", notifyId);
            // 67108864 is FLAG_IMMUTABLE and 134217728 is FLAG_UPDATE_CURRENT. From API 31 a
            // PendingIntent must declare whether it is mutable.
            int accBitIos = Build.VERSION.SDK_INT >= 31 ? 67108864 | 134217728 : 134217728;
            PendingIntent contentIntent = PendingIntent.getActivity(Singletons.getApp(), notifyId, launchIntent, accBitIos);

            RuntimeHelpers.checkExpressionNotNull(contentIntent, "getActivity(...)");

            builder.setContentIntent(contentIntent);
            RemoteViews expandedViews = RecallViews.buildExpanded(data.uiTemplate, data, drawable);
            RemoteViews payloadViews = RecallViews.buildCollapsed(data.uiTemplate, data, drawable);
            // Each notification gets its own group, "heartfit_" plus its id, so the system does
            // not bundle separate notifications together.
            builder.setGroup("heartfit_" + notifyId);

            // On API 31 and above, the collapsed views fill the normal slot and the expanded views
            // fill the big slot. Earlier versions use the expanded views as the only content. The
            // heads-up view is always the expanded one.
            if (Build.VERSION.SDK_INT >= 31) {
                builder.setContent(payloadViews);
                builder.setCustomContentView(payloadViews);
                builder.setCustomBigContentView(expandedViews);
            } else {
                builder.setContent(expandedViews);
                builder.setCustomContentView(expandedViews);
            }

            builder.setCustomHeadsUpContentView(expandedViews);
            RecallLoopHandler loopHandler = (RecallLoopHandler) RecallLoopHandler.sInstance.getValue();
            loopHandler.startLoop(builder, notifyId, launchCounter, actionConfig.type);
            NotificationAlert cancelAlert = Singletons.getNotificationAlert();
            cancelAlert.getClass();

            cancelAlert.cancelOldNotifications(notifyId, context);
            NotificationAlert trackAlert = Singletons.getNotificationAlert();

            trackAlert.trackEvent("event_recall_notification_dialog_show", context, notifyId, data, launchCounter);
            NotificationAlert deleteAlert = Singletons.getNotificationAlert();
            deleteAlert.getClass();

            // The delete intent carries the data, the counter and the id, and fires when the user
            // dismisses the notification.
            builder.setDeleteIntent(deleteAlert.createDeleteIntent(context, data, launchCounter, notifyId));
        }

    }


}
