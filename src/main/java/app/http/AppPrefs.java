package app.http;

import android.content.Context;

import java.util.Random;

import prefs.PreferenceFactory;
import prefstore.PreferencePage;

/**
 * The "matrix" preferences behind the client info: first-use, first-open, install and update times,
 * the process start time and the user's group (also the push topic bucket). Times are kept in
 * memory once read.
 */
public final class AppPrefs {
    public static PreferencePage sp;
    public static long firstOpenUiTime;
    public static long firstInstallTime;
    public static long lastUpdateTime;
    public static long firstUseTime;
    public static long firstLaunchTime;
    public static long startTime;
    private static int groupId = -1;

    public static synchronized void init(Context context) {
        if (sp == null) {
            sp = PreferenceFactory.getInstance(context.getApplicationContext()).getPreferences("matrix");
        }
    }

    /** Reads (and on the first run stores) the first-use time; the start time is this process's. */
    public static synchronized void load(Context context) {
        init(context);
        if (startTime == 0L) {
            startTime = System.currentTimeMillis();
        }
        if (firstUseTime == 0L) {
            firstUseTime = sp.getLong("first_use_time", 0L);
            if (firstUseTime == 0L) {
                firstUseTime = System.currentTimeMillis();
                sp.edit().putLong("first_use_time", firstUseTime).apply();
            }
            firstLaunchTime = firstUseTime;
        }
    }

    /** A stable group 0..99 drawn on the first call and stored. */
    public static synchronized int userGroupId(Context context) {
        init(context);
        if (groupId < 0) {
            groupId = sp.getInt("user_group_id", -1);
            if (groupId < 0) {
                groupId = new Random().nextInt(100);
                sp.edit().putInt("user_group_id", groupId).apply();
            }
        }
        return groupId;
    }

    public static int getBucket(Context context) {
        return userGroupId(context);
    }
}
