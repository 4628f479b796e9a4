package config;

import android.content.Context;

import com.zenralix.tracker.TrackerConfiguration.DistinctIdType;

/**
 * What the event tracker is started with: build type, channel, the device id kind and how often
 * the active event is reported.
 */
public final class TrackerOptions {
    public final Context context;
    public final DistinctIdType distinctIdType;
    public String buildType = "release";
    public String channel = "";
    public long activeIntervalMillis;
    /** The app's server, whose "sync" path takes the event upload (MCApp.BASEURL). */
    public String serverUrl = "";

    public TrackerOptions(Context context, DistinctIdType distinctIdType) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.distinctIdType = distinctIdType;
    }
}
