package kotlinx.coroutines;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.TypedValue;

import java.text.DecimalFormat;
import java.util.UUID;

/**
 * The app's merged helpers: sizes and device ids, screen metrics and activity state.
 */
public final class e0_2 {
    private static final String[] SIZE_UNITS = {"B", "KB", "MB", "GB", "TB"};

    private e0_2() {
    }

    /** The status bar height in pixels, 0 when the system gives none. */
    @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
    public static int A(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** True while the activity exists and is neither finishing nor destroyed. */
    public static boolean C(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** dp to pixels. */
    public static float m(int dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** A byte count as text, such as "1.5 MB". */
    public static String p(long size) {
        if (size <= 0) {
            return "0 B";
        }
        int group = Math.min((int) (Math.log10(size) / Math.log10(1024)), SIZE_UNITS.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + SIZE_UNITS[group];
    }

    /** The ANDROID_ID, or "" when there is none. */
    @SuppressLint("HardwareIds")
    public static String q(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The device id: the ANDROID_ID, or a random id kept in the app's preferences. */
    public static String r(Context context) {
        String id = q(context);
        if (!id.isEmpty()) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
        id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /**
     * The advertising id kept by the app, "" when none is known (no Play services here to ask).
     */
    public static String v(Context context) {
        return context.getSharedPreferences("device_id", Context.MODE_PRIVATE).getString("gaid", "");
    }

    /** The advertising id from the ad identifier provider: none here, so "". */
    public static String w(Context context) {
        return "";
    }
}
