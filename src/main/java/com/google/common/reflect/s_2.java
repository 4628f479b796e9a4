package com.google.common.reflect;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.ralrobex.similarphoto.SimilarPhotoManager;
import com.welrivo.smart.alban.function.ads.AdsLoaderControl;
import com.welrivo.smart.alban.function.dialog.LoadingDialog;
import com.welrivo.smart.alban.function.files.core.control.FileDataProvider;
import com.welrivo.smart.alban.function.track.ReportTracker;
import com.zenralix.attribute.AttributionInfo;

import prefs.PreferenceFactory;
import utils.ActivityUtils;

/**
 * The app's merged statics: the shared managers (ads, files, similar photos, the active
 * tracker), the app's boolean flags, the notification-access check, the rate-us state and the
 * stored attribution.
 */
public final class s_2 {
    private static final String KEY_RATED = "key_has_rated_five_star";
    private static SimilarPhotoManager similarPhotoManager;
    private static ReportTracker activeTracker;

    public final int a;
    public final int b;

    public s_2(int a, int b) {
        this.a = a;
        this.b = b;
    }

    /** The ad manager. */
    public static AdsLoaderControl B() {
        return AdsLoaderControl.Companion.getInstance();
    }

    /** The file data provider. */
    public static FileDataProvider C() {
        return FileDataProvider.instance.getValue();
    }

    /** The similar-photo scanner. */
    public static synchronized SimilarPhotoManager v() {
        if (similarPhotoManager == null) {
            similarPhotoManager = SimilarPhotoManager.getInstance();
        }
        return similarPhotoManager;
    }

    /** The active-report tracker. */
    public static synchronized ReportTracker w() {
        if (activeTracker == null) {
            activeTracker = new ReportTracker(ActivityUtils.getApp());
        }
        return activeTracker;
    }

    private static SharedPreferences flags() {
        Context context = ActivityUtils.getAppContext();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Reads a boolean flag. */
    public static boolean x(String key, boolean defaultValue) {
        return flags().getBoolean(key, defaultValue);
    }

    /** Stores a boolean flag. */
    public static void H(String key, boolean value) {
        flags().edit().putBoolean(key, value).apply();
    }

    /** True when the app may read the notifications (notification listener access granted). */
    public static boolean F() {
        Context context = ActivityUtils.getAppContext();
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /** A loading dialog, already showing, for the ad of pageName. */
    public static LoadingDialog I(Context context, String pageName) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.showLoading();
        return dialog;
    }

    /** True while the user has not given the five-star rating yet. */
    public static boolean p() {
        return !x(KEY_RATED, false);
    }

    /** Records that the five-star rating was given, so the rate-us prompt stops. */
    public static void t() {
        H(KEY_RATED, true);
    }

    /** The stored attribution, or null when none was stored. */
    public static AttributionInfo y(Context context) {
        AttributionInfo info = new AttributionInfo(PreferenceFactory.getInstance(context).getStore("attribute_helper"));
        return TextUtils.isEmpty(info.mediaSource) ? null : info;
    }
}
