/*
 * Gathers the app's and the device's fixed facts into one CollectedInfo the first time info() is
 * called and caches it. Package data comes from the package manager, the first-use time from
 * AppPrefs, OS and hardware fields from Build, screen size from display metrics, and the ids from
 * e0_2. Later calls return the same object with only networkType refreshed, and info() is
 * synchronized so only one thread builds the snapshot.
 */
package app.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

import kotlinx.coroutines.e0_2;

/**
 * Collects the app's and the device's fixed facts once, for the client and device records.
 */
public final class InfoCollector {
    public static volatile InfoCollector instance;

    public final Object context;
    public final int mode;
    private CollectedInfo info;

    public InfoCollector(Context context, int mode) {
        // Falls back to the given context when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.mode = mode;
    }

    public synchronized CollectedInfo info() {
        if (info == null) {
            Context ctx = (Context) context;
            CollectedInfo i = new CollectedInfo(this);
            i.packageName = ctx.getPackageName();
            // If the package lookup throws, versionCode stays 0 and versionName and installer stay
            // null, while the remaining fields are still filled.
            try {
                PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
                // The long version code is narrowed to int, which keeps only its low 32 bits.
                i.versionCode = (int) pi.getLongVersionCode();
                i.versionName = pi.versionName;
                i.firstUseTime = pi.firstInstallTime;
                i.installer = ctx.getPackageManager().getInstallerPackageName(ctx.getPackageName());
            } catch (Exception ignore) {
            }
            // load must run before the next line reads AppPrefs.firstUseTime, which load fills
            // (storing the current time on the first run); that value replaces the install time
            // set above.
            AppPrefs.load(ctx);
            i.firstUseTime = AppPrefs.firstUseTime;
            i.channel = "B1";
            i.osType = "android";
            i.osVersion = Build.VERSION.RELEASE;
            i.vendor = Build.MANUFACTURER;
            i.model = Build.MODEL;
            i.product = Build.PRODUCT;
            i.brand = Build.BRAND;
            i.fingerprint = Build.FINGERPRINT;
            DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
            i.width = dm.widthPixels;
            i.height = dm.heightPixels;
            i.uniqueId = e0_2.q(ctx);
            i.gaid = e0_2.v(ctx);
            Locale locale = ctx.getResources().getConfiguration().getLocales().get(0);
            i.languageCode = locale.getLanguage();
            i.countryCode = locale.getCountry();
            info = i;
        }
        // Runs on every call, so any caller already holding the cached object sees its networkType
        // change.
        info.networkType = networkType((Context) context);
        return info;
    }

    /** 1 = Wi-Fi, 2 = mobile, 3 = other, 0 = not connected. */
    private static int networkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
            if (ni == null || !ni.isConnected()) return 0;
            if (ni.getType() == ConnectivityManager.TYPE_WIFI) return 1;
            if (ni.getType() == ConnectivityManager.TYPE_MOBILE) return 2;
            return 3;
        } catch (Exception e) {
            return 0;
        }
    }
}
