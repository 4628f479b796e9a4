/*
 * Sends the user to a feature screen chosen by a FunctionType, with a standalone ad shown first
 * when one is allowed. jumpFunctionAct reads option bits from its flags and checks that the needed
 * third-party app is installed for the TikTok and WhatsApp cleaners. It then either opens the page
 * at once through startFunctionPage or passes everything needed to open it later to
 * AdsLoaderControl. startFunctionPage logs click events and starts the activity matched to the
 * enum's ordinal. startFunctionPageDefaults fills default arguments from a bitmask before calling
 * it, and no state is kept between calls.
 */
package com.welrivo.smart.alban.function.main.utils;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.fragment.app.FragmentActivity;

import com.google.common.reflect.s_2;
import com.google.firebase.crashlytics.internal.common.d;
import com.welrivo.smart.alban.MCApp;
import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.ads.AdsLoaderControl;
import com.welrivo.smart.alban.function.ads.AdsHelper;
import com.welrivo.smart.alban.function.base.FunctionType;
import com.welrivo.smart.alban.function.clean.MaxCCleanActivity;
import com.welrivo.smart.alban.function.clean.notification.MaxCNotificationCleanActivity;
import com.welrivo.smart.alban.function.dialog.LoadingDialog;
import com.welrivo.smart.alban.function.files.ui.MaxCFileScanActivity;
import com.welrivo.smart.alban.function.flowmonitor.MaxCFlowSortActivity;
import com.welrivo.smart.alban.function.main.MaxCMainActivity;
import com.welrivo.smart.alban.function.util.AppUtil;

import utils.ActivityUtils;

import prefs.PreferenceFactory;

import settings.AnalyticsTracker;

import functions.LaunchCallback;

import java.util.LinkedHashMap;

import kotlin.g_2;

public final class FunctionRouteHelper {
    /**
     * Reads option bits from flags: bit 4 replaces str with "home", bit 32 sets finishSelf to
     * false (otherwise null), and bit 64 picks the FunctionRouteHelper$jumpFunctionAct$1 singleton
     * as the callback.
     */
    public static void jumpFunctionAct(FragmentActivity fragmentActivity, FunctionType functionType, String str, int flags) {
        String what;
        Boolean finishSelf;
        LaunchCallback launchCallback;
        // Example: flags 4 gives what "home", while flags 0 passes str through unchanged.
        what = ((flags & 4) == 0) ? str : "home";
        // finishSelf is only printed in the debug line and handed to the ad callback; the direct
        // path does not use it.
        finishSelf = ((flags & 32) == 0) ? null : false;
        launchCallback = ((flags & 64) != 0) ? FunctionRouteHelper$jumpFunctionAct$1.INSTANCE : null;
        Intrinsics.checkNotNullParameter(fragmentActivity, "ctx");
        Intrinsics.checkNotNullParameter(functionType, "function");
        Intrinsics.checkNotNullParameter(launchCallback, "remark");
        // TikTok counts as installed if either of two package names resolves. If the first lookup
        // throws and the second succeeds, the flag is set back to true.
        if (functionType == FunctionType.TIKTOK_CLEAN) {
            kotlin.Lazy baseUrl = MCApp.baseUrl;
            // Package checks use the top activity's PackageManager, not the fragmentActivity
            // passed in.
            PackageManager packageManager = ActivityUtils.getTopActivity().getPackageManager();
            boolean isInstallTiktok = true;
            try {
                packageManager.getPackageInfo("com.ss.android.ugc.trill", 0);
            } catch (Exception e) {
                e.printStackTrace();
                isInstallTiktok = false;
                try {
                    packageManager.getPackageInfo("com.zhiliaoapp.musically", 0);
                    isInstallTiktok = true;

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            // With no TikTok package found, the user only sees a toast; no ad is shown and no page
            // is opened.
            if (!isInstallTiktok) {
                AppUtil.showToast(R.string.ga, fragmentActivity);
                return;
            }
        }

        if (functionType == FunctionType.WHAT_APPS_CLEAN) {
            kotlin.Lazy baseUrl = MCApp.baseUrl;
            boolean isInstall = false;

            PackageManager packageManager = ActivityUtils.getTopActivity().getPackageManager();
            // A null PackageManager leaves isInstall false, so the toast is shown and the method
            // returns.
            if (packageManager != null) {
                try {
                    packageManager.getPackageInfo("com.whatsapp", 0);
                    isInstall = true;
                } catch (PackageManager.NameNotFoundException e) {
                }
            }

            if (!isInstall) {
                AppUtil.showToast(R.string.gb, fragmentActivity);
                return;
            }
        }

        // Both "from" flags in this message are fixed text; only finishSelf changes.
        String debugMsg = "isFromRecall: false isFromRecommend: false  isFromResult :" + finishSelf;
        System.out.println(debugMsg);
        String adKey = "";
        // The ad key stays empty unless the function's ad config has a non-empty enterStandalone
        // scene id.
        String sceneId = functionType.getAdConfig().enterStandalone;
        if (sceneId != null && sceneId.length() > 0) {
            adKey = androidx.compose.material.a_2.o("main_").append(functionType.getAdConfig().enterStandalone).toString();
        }
        // Keys of six characters or fewer, including the empty key, skip the ad, as do keys that
        // AdsHelper rejects. Both cases open the page with fromRecall and fromRecommend false.
        if (adKey.length() <= 6 || !AdsHelper.isAdsAllowed(null, adKey)) {
            startFunctionPage(fragmentActivity, functionType, what, false, false);
            // On this path the callback runs right after the page start is issued.
            launchCallback.invoke();
            return;
        }
        // The loading dialog is created before the ad request so it can be passed to the
        // ad-finished callback below.
        LoadingDialog createLoadingDialog = s_2.I(fragmentActivity, adKey);
        AdsLoaderControl adManager = AdsLoaderControl.Companion.getInstance();
        // The FunctionRouteHelper$jumpFunctionAct$2 callback gets the same target, source and
        // false flags as the direct path, plus finishSelf, the launch callback and the dialog, so
        // the page can be opened after the ad.
        AdsLoaderControl.showStandaloneAd(s_2.B(), fragmentActivity, adKey, new FunctionRouteHelper$jumpFunctionAct$2(fragmentActivity, functionType, what, false, false, finishSelf, launchCallback, createLoadingDialog));
    }

    /**
     * A generic event_clean_click with location and track source is logged for every function. A
     * feature-specific event and activity start then follow, chosen by the raw ordinal. Ordinals
     * not listed hit default and log only the generic event.
     */
    public static void startFunctionPage(Context context, FunctionType function, String source, boolean fromRecall, boolean fromRecommend) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(function, "function");
        Intrinsics.checkNotNullParameter(source, "source");
        ((AnalyticsTracker) PreferenceFactory.getInstance(context).getPreferences()).getBoolean("key_nd_s_scan_page", true);
        // LinkedHashMap keeps the insertion order, location then source, in the logged event.
        LinkedHashMap<String, Object> event = new LinkedHashMap<>();
        ((LinkedHashMap) event).put("location", source);
        ((LinkedHashMap) event).put("source", function.getTrackSource());
        d.S(null, "event_clean_click", event);
        // switches on the raw enum ordinal
        switch (function.ordinal()) {
            // junk cleaner
            case 1: {
                d.U("event_junk_cleaner_click", "location", source);
                int defaultFlag = MaxCCleanActivity.DEFAULT_FLAG;
                // The junk, TikTok and WhatsApp cleaners share this call and differ only in the
                // second argument: 1 here, 2 for TikTok, 3 for WhatsApp.
                com.google.gson.internal.b.h(context, 1, fromRecall, fromRecommend);
                return;
            }
            // notification cleaner
            case 4: {
                int defaultIndex = MaxCNotificationCleanActivity.defaultIndex;
                // Both from-flags go to the notification cleaner. Its click event is logged after
                // the start, while the junk cleaner logs before.
                Intent intent = new Intent(context, MaxCNotificationCleanActivity.class);
                intent.putExtra("key_is_from_recommend", fromRecommend);
                intent.putExtra("key_is_from_recall", fromRecall);
                context.startActivity(intent);
                d.U("event_notification_cleaner_click", "location", source);
                return;
            }
            // tiktok cleaner
            case 5: {
                d.U("event_tiktok_cleaner_click", "location", source);
                kotlin.Lazy baseUrl = MCApp.baseUrl;
                boolean isInstallTiktok = true;
                // This repeats the install check from jumpFunctionAct, so callers that reach
                // startFunctionPage directly get the same guard.
                PackageManager packageManager = ActivityUtils.getTopActivity().getPackageManager();

                try {
                    packageManager.getPackageInfo("com.ss.android.ugc.trill", 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    isInstallTiktok = false;
                    try {
                        packageManager.getPackageInfo("com.zhiliaoapp.musically", 0);
                        isInstallTiktok = true;
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                if (!isInstallTiktok) {
                    AppUtil.showToast(R.string.ga, context);
                    // For recall entries, a missing app also sends the user back to home after the
                    // toast.
                    if (fromRecall) {
                        ProvidableCompositionLocal localViewModel = MaxCMainActivity.LocalViewModel;
                        ActivityUtils.backToHome(context);
                    }
                    return;
                }

                int defaultFlag = MaxCCleanActivity.DEFAULT_FLAG;
                com.google.gson.internal.b.h(context, 2, fromRecall, fromRecommend);
                return;
            }
            // whats apps cleaner
            case 2: {
                d.U("event_whatsapp_cleaner_click", "location", source);

                kotlin.Lazy baseUrl = MCApp.baseUrl;
                boolean isInstall = false;
                PackageManager packageManager = ActivityUtils.getTopActivity().getPackageManager();

                // A null PackageManager here also counts as not installed.
                if (packageManager != null) {
                    try {
                        packageManager.getPackageInfo("com.whatsapp", 0);
                        isInstall = true;
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                }

                if (!isInstall) {
                    AppUtil.showToast(R.string.gb, context);
                    // Same recall handling as the TikTok branch: toast, then backToHome only when
                    // fromRecall is true.
                    if (fromRecall) {
                        ProvidableCompositionLocal localViewModel = MaxCMainActivity.LocalViewModel;
                        ActivityUtils.backToHome(context);
                    }
                    return;
                }

                int defaultFlag = MaxCCleanActivity.DEFAULT_FLAG;
                com.google.gson.internal.b.h(context, 3, fromRecall, fromRecommend);
                return;
            }
            // app usage
            case 6:
                // App usage, battery scan, device scan, speed test and app lock only log their
                // event here; no screen is started from this method.
                d.U("event_app_usage_click", "location", source);
                return;
            // battery scan
            case 7:
                d.U("event_battery_scan_click", "location", source);
                return;
            // device scan
            case 28:
                d.U("event_device_scan_click", "location", source);
                return;
            // flow monitor
            case 29: {
                int defaultTab = MaxCFlowSortActivity.DEFAULT_TAB;
                Intent intent = new Intent(context, MaxCFlowSortActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity. This page
                // receives the recall flag but no recommend flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("key_is_from_recall", fromRecall);
                context.startActivity(intent);
                d.U("event_cellular_data_click", "location", source);
                return;
            }
            // network speed test
            case 31:
                d.U("event_network_speed_test_click", "location", source);
                return;
            // app lock
            case 32:
                d.U("event_app_lock_click", "location", source);
                return;
            // file manager pages
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 26:
            case 33: {
                // All the file-manager ordinals open the same MaxCFileScanActivity; the enum
                // itself travels as media_type to tell them apart.
                d.U("event_file_click", "type", function.getTrackSource());
                int defaultFlag = MaxCFileScanActivity.DEFAULT_FLAG;
                Intent manageIntent = new Intent(context, MaxCFileScanActivity.class);
                manageIntent.putExtra("media_type", function);
                // id and position are set to -1 on entry from this route.
                manageIntent.putExtra("id", -1);
                manageIntent.putExtra("position", -1);

                manageIntent.putExtra("key_is_from_recall", fromRecall);
                manageIntent.putExtra("key_is_from_recommend", fromRecommend);

                manageIntent.putExtra("source", source);
                context.startActivity(manageIntent);
                // File pages log two events: event_file_click before the start and
                // event_manage_file_click after it, both keyed by the track source.
                d.U("event_manage_file_click", "file_type", function.getTrackSource());
                return;
            }
            default:
        }

    }

    /**
     * Bit 4 of flags replaces source with "home", and bit 8 forces fromRecall to false;
     * fromRecommend is always false. Example: flags 12 gives source "home" and fromRecall false
     * whatever z is.
     */
    public static void startFunctionPageDefaults(Context ctx, FunctionType function, String source, boolean z, int flags) {
        String source2;
        if ((flags & 4) != 0) {
            source2 = "home";
        } else {
            source2 = source;
        }
        boolean fromRecall = (flags & 8) != 0 ? false : z;
        startFunctionPage(ctx, function, source2, fromRecall, false);
    }

}
