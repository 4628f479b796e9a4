package app.tracker;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import config.TrackerOptions;
import eventtrack.TrackerLifecycleCallbacks;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * The app's event reporter. Events named in the black list are dropped. Until the reporter has
 * its options, events wait in pendingEvents; after that each is written to logcat and kept in the
 * event backlog for upload. Also holds the small storage and toast helpers its callers use.
 */
public final class EventTracker implements TrackerLifecycleCallbacks.Listener {
    private static final String TAG = "EventTracker";
    private static volatile EventTracker instance;

    /** The app's config preferences ("sp_config.cfg"), set once a reporter exists. */
    public static SharedPreferences sp;

    public final Context context;
    public final CoroutineContext coroutineContext = Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null));
    public CoroutineScope scope;
    public volatile TrackerOptions options;
    public final List<TrackerOptions> pendingOptions = new ArrayList<>();
    public final AtomicBoolean initStarted = new AtomicBoolean(false);
    /** Events reported before the options arrived: name to properties, in order. */
    public final LinkedHashMap<String, Map<String, String>> pendingEvents = new LinkedHashMap<>();
    public final Map<String, Object> actions = Collections.synchronizedMap(new HashMap<>());
    public volatile Set<String> blackList = new HashSet<>();
    public volatile boolean foreground;

    public EventTracker(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        sp = this.context.getSharedPreferences("sp_config.cfg", Context.MODE_PRIVATE);
    }

    public static EventTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker(context);
                }
            }
        }
        return instance;
    }

    public static EventTracker get(Context context) {
        return getInstance(context);
    }

    public static EventTracker of(Context context) {
        return getInstance(context);
    }

    public void setBlackList(Set<String> names) {
        blackList = names == null ? new HashSet<>() : new HashSet<>(names);
    }

    public void setBlacklist(Set<String> names) {
        setBlackList(names);
    }

    /** Takes the options: from now on events are logged rather than queued. */
    public void applyOptions(TrackerOptions trackerOptions) {
        options = trackerOptions;
        // The event backlog (analytics.tracker) and its uploader to the app's server, made once.
        synchronized (analytics.tracker.EventTracker.class) {
            if (analytics.tracker.EventTracker.instance == null) {
                analytics.tracker.EventTracker backlog = new analytics.tracker.EventTracker(context);
                backlog.uploader = new analytics.tracker.DataSyncManager(context, trackerOptions.serverUrl,
                        context.getPackageName(), backlog.storage, backlog.uploadLock);
                analytics.tracker.EventTracker.instance = backlog;
            }
        }
        scheduleActive(trackerOptions.activeIntervalMillis);
    }

    /**
     * The "event_active" report each interval: a repeating alarm to AlarmActiveEventReceiver and a
     * periodic TrackerJobService job (the same request code and job id replace earlier ones).
     */
    private void scheduleActive(long intervalMillis) {
        android.content.Intent intent = new android.content.Intent("event_active").setComponent(
                new android.content.ComponentName(context, com.zenralix.tracker.internal.AlarmActiveEventReceiver.class));
        android.app.PendingIntent broadcast = android.app.PendingIntent.getBroadcast(context, 0, intent,
                android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE);
        context.getSystemService(android.app.AlarmManager.class).setRepeating(android.app.AlarmManager.ELAPSED_REALTIME,
                android.os.SystemClock.elapsedRealtime() + intervalMillis, intervalMillis, broadcast);
        context.getSystemService(android.app.job.JobScheduler.class).schedule(new android.app.job.JobInfo.Builder(
                com.zenralix.tracker.internal.TrackerJobService.jobId,
                new android.content.ComponentName(context, com.zenralix.tracker.internal.TrackerJobService.class))
                .setPeriodic(Math.max(intervalMillis, android.app.job.JobInfo.getMinPeriodMillis())).build());
    }

    /** Keeps an action to run for the named server event. */
    public void registerAction(String name, Object action) {
        actions.put(name, action);
    }

    public void logEvent(String name, Map<String, ?> params) {
        reportEvent(name, params);
    }

    public void track(String name, Map<String, ?> params) {
        reportEvent(name, params);
    }

    /** Reports the periodic "active" event. */
    public void reportActive() {
        reportEvent("event_active", null);
    }

    public void reportEvent(String name, Map<String, ?> params) {
        if (name == null || blackList.contains(name)) {
            return;
        }
        Map<String, String> props = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                props.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        if (options == null) {
            synchronized (pendingEvents) {
                pendingEvents.put(name, props);
            }
            return;
        }
        Log.i(TAG, name + " " + props);
        // Kept in the backlog for the uploader, as a track event with the preset properties.
        analytics.tracker.EventTracker backlog = analytics.tracker.EventTracker.instance;
        if (backlog != null) {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", java.util.Locale.US);
            try {
                backlog.storage.add(0, new org.json.JSONObject().put("#type", "track").put("#event_name", name)
                        .put("#time", format.format(new java.util.Date()))
                        .put("properties", analytics.tracker.EventTracker.toJsonObject(backlog.buildProperties(new HashMap(props)), format))
                        .toString().getBytes());
            } catch (Exception e) {
                Log.w(TAG, "event not stored: " + name, e);
            }
        }
    }

    @Override
    public void onForegroundChanged(int type, boolean isForeground) {
        foreground = isForeground;
    }

    /** The shared storage root, such as /storage/emulated/0. */
    public static String internalStoragePath(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath().replaceAll("/+$", "");
    }

    /** The root of a removable storage volume, or "" when there is none. */
    public static String sdCardPath(Context context) {
        String internal = internalStoragePath(context);
        File[] dirs = context.getExternalFilesDirs(null);
        for (File dir : dirs) {
            if (dir == null) {
                continue;
            }
            String path = dir.getAbsolutePath();
            int android = path.indexOf("/Android/data");
            if (android > 0 && !path.startsWith(internal)) {
                return path.substring(0, android);
            }
        }
        return "";
    }

    /** Queries uri, newest value of column first. */
    public static Cursor queryOrderedBy(Context context, Uri uri, String[] projection, String column) {
        ContentResolver resolver = context.getContentResolver();
        return resolver.query(uri, projection, null, null, column + " DESC");
    }

    public static void showToast(Context context, int duration, String text) {
        Toast.makeText(context, text, duration).show();
    }

    /**
     * Targeting for a mediated ad request: the mediation extras as a string map, with
     * the channel tag as keyword.
     */
    public static app.http.InfoHolder collect(android.content.Context context, String tag, android.os.Bundle mediationExtras) {
        java.util.HashMap<String, String> extras = new java.util.HashMap<>();
        if (mediationExtras != null) {
            for (String key : mediationExtras.keySet()) {
                Object value = mediationExtras.get(key);
                if (value != null) extras.put(key, String.valueOf(value));
            }
        }
        extras.put("tp", tag);
        return new app.http.InfoHolder(extras, tag);
    }
}
