/*
 * Decides whether ads should be blocked and records ad events, using the SharedPreferences,
 * application and query helper of the wrapped tracker. checkAdLimits reads thresholds from those
 * prefs and counts rows in the adsRecord table over the last 24 hours. It then answers through a
 * LimitCallback, naming the first limit hit. The report methods pass each event to
 * AnalyticsTracker.submitAdReport with a numeric event code. The revenue and 24-hour paths also
 * forward events to Firebase and Facebook, gated by class presence and partly by bits of
 * ad_paid_log_channel (bit 1 Firebase, bit 2 Facebook).
 */
package app.ads.tracking;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;

import com.zennorel.boost.junkcleaner.tracker.AppAnalyticsTracker;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;
import java.util.Map;

import app.http.AppPrefs;
import prefs.UserSettingsStore;
import prefstore.PreferenceEditor;
import ads.AdRecord;
import w5.LimitCallback;
import y5.AdPaidInfo;
import core.WaterfallAd;

public final class AdEventTracker {
    public final AnalyticsTracker manager;
    public AdEventTracker(AppAnalyticsTracker manager) {
        this.manager = manager;
    }

    /**
     * 判断当前广告展示和点击是否超过限制。
     *
     * @param callback 结果，超过限制时调用 block，否则调用 allow
     */
    public void checkAdLimits(LimitCallback callback) {
        var analyticsPrefs = manager.prefs;
        // 检查VPN状态
        // 如果VPN激活，直接限制
        if (analyticsPrefs.getBoolean("vpn_ban", false)) {
            // Reached only when vpn_ban is set. This check runs before the enabled check, so an
            // active VPN blocks ads even when the other limits are disabled.
            Application application = manager.application;
            // Only the active network is inspected; no active network, or no capabilities for it,
            // counts as not connected.
            var connectivity = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network vpnNetwork = connectivity.getActiveNetwork();
            boolean isVpnConnected = false;
            if (vpnNetwork != null) {
                var vpnNetworkCapabilities = connectivity.getNetworkCapabilities(vpnNetwork);
                if (vpnNetworkCapabilities != null) {
                    isVpnConnected = vpnNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                }
            }
            if (isVpnConnected) {
                callback.block("vpn connected");
                return;
            }
        }

        // With enabled off, ban, count, CTR and multi-click checks are all skipped.
        var enabled = analyticsPrefs.getBoolean("enabled", false);
        // 未启用限制时，直接放行
        if (!enabled) {
            callback.allow();
            return;
        }

        final var errorMsgBuilder = new StringBuilder();
        // set stops later checks once one has fired, so the block message names only the first
        // limit hit, in the order: device ban, shows, clicks, CTR, multi-click.
        boolean set = false;
        final boolean isPermanentBan = analyticsPrefs.getBoolean("device_ban", false);
        // 检查设备是否被永久封禁
        if (isPermanentBan) {
            errorMsgBuilder.append("permanent banned");
            set = true;
        }
        // 检查广告展示是否超过限制
        // 读取配置
        final int adShowLimit = analyticsPrefs.getInt("ad_show_limit", 0);
        // A limit of 0 or less disables this check. For example, ad_show_limit 30 blocks once 30
        // distinct ad uuids of the listed types have a row with event code 0 in the last 24 hours.
        if (!set && adShowLimit > 0 && queryGlobalFilteredAdLimit(adShowLimit, getFilterAdTypesIntArray(analyticsPrefs, "ad_show_limit_ad_types", new int[]{UniAds.AdsType.SPLASH.value, UniAds.AdsType.REWARD_VIDEO.value, UniAds.AdsType.FULLSCREEN_VIDEO.value, UniAds.AdsType.NATIVE_EXPRESS.value, UniAds.AdsType.DRAW_EXPRESS.value, UniAds.AdsType.INTERSTITIAL_EXPRESS.value, UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS.value, UniAds.AdsType.BANNER_EXPRESS.value}), 0)) {
            errorMsgBuilder.append("ad show count exceeds limit");
            set = true;
        }
        // 检查广告点击是否超过限制
        // 读取配置
        final int adClickLimit = analyticsPrefs.getInt("ad_click_limit", 0);
        if (!set && adClickLimit > 0 && queryGlobalFilteredAdLimit(adClickLimit, getFilterAdTypesIntArray(analyticsPrefs, "ad_click_limit_ad_types", new int[]{UniAds.AdsType.SPLASH.value, UniAds.AdsType.REWARD_VIDEO.value, UniAds.AdsType.FULLSCREEN_VIDEO.value, UniAds.AdsType.NATIVE_EXPRESS.value, UniAds.AdsType.DRAW_EXPRESS.value, UniAds.AdsType.INTERSTITIAL_EXPRESS.value, UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS.value, UniAds.AdsType.BANNER_EXPRESS.value}), 1)) {
            errorMsgBuilder.append("ad click count exceeds limit");
            set = true;
        }
        // 检查广告点击率是否超过限制
        final int showCountLimit = analyticsPrefs.getInt("high_ctr_show_count", 0);
        // Both values must be positive for the CTR check to run; its default type list is
        // narrower, only four types.
        final int highCTRLimit = analyticsPrefs.getInt("high_ctr_limit", 0);
        if (!set && highCTRLimit > 0 && showCountLimit > 0 && queryAndCalculateGlobalCTR(showCountLimit, highCTRLimit, getFilterAdTypesIntArray(analyticsPrefs, "high_ctr_ad_types", new int[]{UniAds.AdsType.REWARD_VIDEO.value, UniAds.AdsType.FULLSCREEN_VIDEO.value, UniAds.AdsType.INTERSTITIAL_EXPRESS.value, UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS.value}))) {
            errorMsgBuilder.append("ad ctr exceeds limit");
            set = true;
        }
        // 检查广告多次点击
        int limitClickCount = analyticsPrefs.getInt("ad_multi_click_limit", 0);
        // limitClickCount is the number of clicks per ad, and showCount is how many such ads
        // trigger the block; see queryAdLimit.
        int showCount = analyticsPrefs.getInt("ad_multi_click_show_count", 0);
        if (!set && limitClickCount > 0 && showCount > 0 && queryAdLimit(limitClickCount, showCount, getFilterAdTypesIntArray(analyticsPrefs, "multi_click_ad_types", new int[]{UniAds.AdsType.REWARD_VIDEO.value, UniAds.AdsType.FULLSCREEN_VIDEO.value, UniAds.AdsType.INTERSTITIAL_EXPRESS.value, UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS.value, UniAds.AdsType.NATIVE_EXPRESS.value, UniAds.AdsType.BANNER_EXPRESS.value}))) {
            errorMsgBuilder.append("ad multi click exceeds limit");
            set = true;
        }
        // On the allow path ret is empty.
        final String ret = errorMsgBuilder.toString();
        if (set) {
            callback.block(ret);
        } else {
            callback.allow();
        }
    }

    /**
     * 记录广告点击；激励视频按 action 区分点击和奖励验证
     */
    public void reportAdAction(AdRecord ad, Map map) {
        // Only a reward video with a non-null map is split by action; any other ad, or a reward
        // video with a null map, records a click (code 1).
        if (ad.getAdsType() == UniAds.AdsType.REWARD_VIDEO && map != null) {
            Object actionValue = map.get("action");
            String action = null;
            if (actionValue instanceof String) {
                // Lower-casing with Locale.ROOT keeps matching independent of the device locale; a
                // non-String value leaves action null, so nothing is recorded.
                action = ((String) actionValue).toLowerCase(Locale.ROOT);
            }
            if (action != null && action.contains("click")) {
                AnalyticsTracker.submitAdReport(manager, ad, 1, null);
            }
            // The two checks are independent, so an action containing both substrings records both
            // a click and a reward verify (code 3).
            if (action != null && action.contains("reward_verify")) {
                AnalyticsTracker.submitAdReport(manager, ad, 3, null);
            }
        } else {
            AnalyticsTracker.submitAdReport(manager, ad, 1, null);
        }
    }

    /**
     * 广告收益回调后记录收益事件，并上报到 Firebase 和 Facebook
     */
    public void logPaidRevenue(AdRecord ad, AdPaidInfo paidInfo) {
        // The revenue event (code 2) is recorded first, whatever happens in the channel forwarding
        // below.
        AnalyticsTracker.submitAdReport(manager, ad, 2, paidInfo);
        // Firebase 渠道
        if (AnalyticsTracker.isClassPresent("com.google.firebase.analytics.FirebaseAnalytics")) {
            if (ad != null && ad.getAdsProvider() != null) {
                // This cast requires manager.prefs to be a UserSettingsStore; any other type
                // throws ClassCastException here.
                var firebasePrefs = (UserSettingsStore) manager.prefs;
                Application application = manager.application;
                var firebaseAnalytics = FirebaseAnalytics.getInstance(application);
                var params = new Bundle();
                String adPlatform = ad.getAdsProvider().name.toLowerCase();
                params.putString("ad_platform", adPlatform);
                params.putString("currency", "USD");
                // 按配置系数调整收益
                double paidFactor = firebasePrefs.getDouble("ad_paid_factor_firebase", 1.0);
                // paidInfo.value is divided by 100000 and then scaled by the Firebase factor:
                // value 2500 with factor 1.0 gives 0.025.
                double valueDollars = paidInfo.value / 100000d * paidFactor;
                params.putDouble("value", valueDollars);
                params.putString("ad_source", paidInfo.source);
                params.putString("ad_format", paidInfo.format);
                params.putString("ad_unit_name", paidInfo.unitName);
                if (ad.getAdsType() != null) {
                    params.putString("ad_type", ad.getAdsType().name);
                }
                if (ad.getMediatedProvider() != null) {
                    params.putString("ad_mediated_provider", ad.getMediatedProvider().name);
                }
                long currentTimeMillis = System.currentTimeMillis();
                AppPrefs.load(application);
                // Milliseconds elapsed since AppPrefs.startTime, which is loaded from the
                // application just before.
                params.putLong("ad_show_relative_time", currentTimeMillis - AppPrefs.startTime);
                final String precisionTypeStr;
                switch (paidInfo.precision) {
                    case 0:
                        precisionTypeStr = "UNKNOWN";
                        break;
                    case 1:
                        precisionTypeStr = "ESTIMATED";
                        break;
                    case 2:
                        precisionTypeStr = "PUBLISHER_PROVIDED";
                        break;
                    case 3:
                        precisionTypeStr = "PRECISE";
                        break;
                    default:
                        precisionTypeStr = "Invalid";
                }
                params.putString("precisionType", precisionTypeStr);
                // Bit 1 gates only the standard ad_impression event; Ad_Impression_Revenue is
                // logged whenever this branch runs.
                if ((firebasePrefs.getInt("ad_paid_log_channel", 0) & 1) != 0) {
                    firebaseAnalytics.logEvent("ad_impression", params);
                }
                firebaseAnalytics.logEvent("Ad_Impression_Revenue", params);
                // Revenue accumulates in TaichiTroasCache until it reaches the threshold (default
                // 0.01). Cache 0.004 plus 0.003 stores 0.007. A further 0.005 makes 0.012, which
                // is logged as Total_Ads_Revenue_001 and resets the cache to 0.
                double taichiRevenue = firebasePrefs.getDouble("TaichiTroasCache", 0.0) + valueDollars;

                double adPaidThreshold = firebasePrefs.getDouble("key_firebase_threshold_price", 0.01);
                if (taichiRevenue >= adPaidThreshold) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("value", taichiRevenue);
                    bundle.putString("currency", "USD");
                    firebaseAnalytics.logEvent("Total_Ads_Revenue_001", bundle);

                    double nextVa = 0.0;
                    PreferenceEditor editor = new PreferenceEditor(firebasePrefs);
                    editor.putDouble("TaichiTroasCache", nextVa);
                    editor.apply();
                } else {
                    PreferenceEditor editor = new PreferenceEditor(firebasePrefs);
                    editor.putDouble("TaichiTroasCache", taichiRevenue);
                    editor.apply();
                }
            }
        }

        // Facebook 渠道
        if ((manager.prefs.getInt("ad_paid_log_channel", 0) & 2) != 0 && ad != null && ad.getAdsProvider() != null) {
            // The Facebook factor is read separately from the Firebase one, so the two channels
            // can report different values for the same paid event.
            if (AnalyticsTracker.isClassPresent("com.facebook.appevents.AppEventsLogger")) {
                try {
                    // SDK init is attempted on every call, and the purchase is logged only if the
                    // SDK ends up initialized. Any exception here is swallowed, after the Firebase
                    // branch has already run.
                    manager.initFacebookSdk();
                    if (FacebookSdk.isInitialized()) {
                        Application application = manager.application;
                        AppEventsLogger facebook = AppEventsLogger.newLogger(application);
                        Bundle params = new Bundle();

                        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
                        params.putString("ad_source", paidInfo.source);
                        if (ad.getAdsType() != null) {
                            params.putString("ad_type", ad.getAdsType().name);
                        }
                        if (ad.getMediatedProvider() != null) {
                            params.putString("ad_mediated_provider", ad.getMediatedProvider().name);
                        }
                        long currentTimeMillis = System.currentTimeMillis();
                        AppPrefs.load(application);
                        params.putLong("ad_show_relative_time", currentTimeMillis - AppPrefs.startTime);

                        double paidFactor = ((UserSettingsStore) manager.prefs).getDouble("ad_paid_factor_facebook", 1.0);
                        double valueDollars = paidInfo.value / 100000d * paidFactor;

                        facebook.logPurchase(BigDecimal.valueOf(valueDollars), Currency.getInstance("USD"), params);
                    }
                } catch (Exception ignore){
                }
            }
        }
    }

    public void logRecallAfter24h(AdRecord ad) {
        // A record with code 0 is submitted on every call, before the one-time checks below.
        AnalyticsTracker.submitAdReport(manager, ad, 0, null);

        // 如果已经记录过，不再记录
        SharedPreferences analyticsPrefs = manager.prefs;
        // Once this flag is set, ad_after_24h is never sent again.
        if (analyticsPrefs.getBoolean("key_has_log_ad_after_24h", false)) {
            return;
        }
        long now = System.currentTimeMillis();
        Application application = manager.application;
        AppPrefs.load(application);
        var currentTime = now - AppPrefs.startTime;
        // 不足24小时，不再记录
        int recallAdAfter24HoursThreshold = 24 * 60 * 60 * 1000;
        // The threshold of 86,400,000 ms fits in an int. A call earlier than 24 hours after
        // AppPrefs.startTime returns without setting the flag, so a later call can still log.
        if (currentTime < recallAdAfter24HoursThreshold) {
            return;
        }

        // The cast requires ad to be a WaterfallAd. The page_name extra must start with "recall"
        // after lower-casing, so a missing or non-String value never qualifies.
        WaterfallAd waterfallAd = (WaterfallAd) ad;
        var pageName = "";
        var pageNameValue = waterfallAd.extras.get("page_name");
        if (pageNameValue instanceof String) {
            pageName = pageNameValue.toString().toLowerCase();
        }
        if (!pageName.startsWith("recall")) {
            return;
        }
        // save that 24h has been recalled
        PreferenceEditor editor = new PreferenceEditor(analyticsPrefs);
        // The flag is saved before either channel is checked, so the one-time event is used up
        // even when both channel bits are off.
        editor.putBoolean("key_has_log_ad_after_24h", true);
        editor.apply();
        UniAdsProto.AdsPage page = waterfallAd.page;

        // Firebase 渠道
        if ((analyticsPrefs.getInt("ad_paid_log_channel", 0) & 1) != 0) {
            if (AnalyticsTracker.isClassPresent("com.google.firebase.analytics.FirebaseAnalytics")) {
                var firebaseAnalytics = FirebaseAnalytics.getInstance(application);
                var params = new Bundle();
                if (waterfallAd.getAdsProvider() != null) {
                    params.putString("ad_provider", waterfallAd.getAdsProvider().name.toLowerCase());
                }
                if (waterfallAd.getMediatedProvider() != null) {
                    params.putString("ad_mediated_provider", waterfallAd.getMediatedProvider().name);
                }
                if (waterfallAd.getAdsType() != null) {
                    params.putString("ad_type", waterfallAd.getAdsType().name);
                }
                params.putString("ad_page_name", page.name);
                params.putString("ad_tag", pageName);
                firebaseAnalytics.logEvent("ad_after_24h", params);
            }
        }

        // Facebook 渠道
        if ((analyticsPrefs.getInt("ad_paid_log_channel", 0) & 2) != 0) {
            // Unlike the revenue path, init runs here before the class check and outside any try
            // block.
            manager.initFacebookSdk();
            if (AnalyticsTracker.isClassPresent("com.facebook.appevents.AppEventsLogger")) {
                if (FacebookSdk.isInitialized()) {
                    AppEventsLogger facebook = AppEventsLogger.newLogger(application);
                    Bundle params = new Bundle();

                    if (waterfallAd.getAdsProvider() != null) {
                        params.putString("ad_provider", waterfallAd.getAdsProvider().name.toLowerCase());
                    }
                    if (waterfallAd.getMediatedProvider() != null) {
                        params.putString("ad_mediated_provider", waterfallAd.getMediatedProvider().name);
                    }
                    if (waterfallAd.getAdsType() != null) {
                        params.putString("ad_type", waterfallAd.getAdsType().name);
                    }
                    params.putString("ad_page_name", page.name);
                    params.putString("ad_tag", pageName);

                    facebook.logEvent("ad_after_24h", params);
                }
            }
        }
    }

    private int[] getFilterAdTypesIntArray(SharedPreferences prefs, String key, int[] defaultTypes) {
        // The cast requires prefs to be a UserSettingsStore.
        return ((UserSettingsStore) prefs).getIntArray(key, defaultTypes);
    }

    // 统计时间范围内指定广告类型、指定事件的去重广告数
    private static String distinctCountSql(int adTypeCount) {
        // The SQL has one placeholder per ad type, one for the event and two for the time range,
        // matching the argument order that queryDistinctCount builds.
        return String.format("SELECT COUNT(1) FROM (SELECT DISTINCT uuid FROM adsRecord WHERE adsType IN (%s) AND event IN (%s) AND timeStamp BETWEEN ? AND ?)",
                AnalyticsTracker.buildPlaceholders(adTypeCount), "?");
    }

    private int queryDistinctCount(String sql, int[] adTypes, int event, long[] range) {
        // Arguments are added in placeholder order: ad types, then event, range start and range
        // end.
        ArrayList<String> args = new ArrayList<>();
        for (int adType : adTypes) {
            args.add(String.valueOf(adType));
        }
        args.add(String.valueOf(event));
        args.add(String.valueOf(range[0]));
        args.add(String.valueOf(range[1]));
        return manager.queryInt(sql, args.toArray(new String[0]));
    }

    private boolean queryGlobalFilteredAdLimit(int limit, int[] adTypes, int event) {
        // A null or empty type list means nothing can be counted, so the limit is never reached.
        if (adTypes == null || adTypes.length == 0) {
            return false;
        }
        long[] range = AnalyticsTracker.getLast24HourRange();
        String sql = distinctCountSql(adTypes.length);
        // Reaching the limit counts as exceeding it: 30 distinct ads against a limit of 30 returns
        // true.
        return queryDistinctCount(sql, adTypes, event, range) >= limit;
    }

    // 展示数达到要求后，点击率（百分比）达到上限即视为超限
    private boolean queryAndCalculateGlobalCTR(int showCountLimit, int highCTRLimit, int[] adTypes) {
        if (adTypes == null || adTypes.length == 0) {
            return false;
        }
        long[] range = AnalyticsTracker.getLast24HourRange();
        String sql = distinctCountSql(adTypes.length);
        int showTotal = queryDistinctCount(sql, adTypes, 0, range);
        // Below the minimum show count the CTR is not judged; with the caller's positive
        // showCountLimit, this also keeps showTotal nonzero for the division below.
        if (showTotal < showCountLimit) {
            return false;
        }
        // The CTR is an integer percent, truncated: 3 clicks over 20 shows gives 15, which meets a
        // limit of 15, while 2 over 30 gives 6.
        return queryDistinctCount(sql, adTypes, 1, range) * 100 / showTotal >= highCTRLimit;
    }

    // 统计点击次数达到 limitClickCount 的广告数，达到 showCount 即视为超限
    private boolean queryAdLimit(int limitClickCount, int showCount, int[] adTypes) {
        if (adTypes == null || adTypes.length == 0) {
            return false;
        }
        long[] range = AnalyticsTracker.getLast24HourRange();
        // Groups click rows (code 1) by uuid and counts the uuids with at least limitClickCount
        // rows. The range and the limit are written into the SQL text, so only the ad types are
        // bound as arguments.
        String sql = String.format("SELECT COUNT(*) from (SELECT COUNT(uuid) as count FROM adsRecord WHERE adsType IN (%s) AND event IN (%s) AND timeStamp BETWEEN %s AND %s GROUP BY uuid ORDER BY count DESC) WHERE count >= %s",
                AnalyticsTracker.buildPlaceholders(adTypes.length), 1, range[0], range[1], limitClickCount);
        ArrayList<String> args = new ArrayList<>();
        for (int adType : adTypes) {
            args.add(String.valueOf(adType));
        }
        // With limitClickCount 3 and showCount 2, ads are blocked once two distinct ads each have
        // three or more clicks in the last 24 hours.
        return manager.queryInt(sql, args.toArray(new String[0])) >= showCount;
    }
}
