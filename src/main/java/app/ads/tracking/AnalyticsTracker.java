/*
 * Tracks ad events for the app in several ways. It reports each ad event to a remote endpoint,
 * stores records through a content provider under the package's uniads_analytics authority, sends
 * funnel events to Firebase and Facebook when the ad_paid_log_channel bits allow, and restarts the
 * app when one ad is clicked too often. The constructor reads thresholds from the "analytics"
 * preferences, registers an observer and listeners, starts integrity reporting, and posts an init
 * runnable to the main thread. Reports are queued on a one-thread executor, and requests that fail
 * are kept in pendingRequests and resent with the next report. Key events returned by the server
 * are posted back to the main thread and handed to the subclass's onKeyEvent.
 */
package app.ads.tracking;

import android.app.Application;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;

import ads.AdRecord;
import adapi.AdsEventLogger;

import com.zennorel.boost.junkcleaner.tracker.AppAnalyticsTracker;
import com.zennorel.boost.junkcleaner.tracker.TrackerConfig;
import com.bumptech.glide.l_2;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.global.ads.internal.RequestResult;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.common.reflect.s_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenralix.attribute.AttributionInfo;
import com.zenralix.uniads.UniAds;
import com.uniads.analytics.LimitedSizeHashMap;

import app.http.AppPrefs;
import app.http.InfoProvider;
import app.http.ProtoHttp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.e0_2;


import policy.nano.Report;

import prefs.PreferenceFactory;
import prefs.UserSettingsStore;

import prefstore.PreferenceEditor;
import prefs.TrackerObserver;

import y5.AdPaidInfo;
import core.WaterfallAd;

public abstract class AnalyticsTracker {
    /**
     * Construction needs the instance to be an AppAnalyticsTracker, because this cast and the
     * listener casts in the constructor throw ClassCastException otherwise.
     */
    public final AdEventTracker callback = new AdEventTracker((AppAnalyticsTracker) this);
    /**
     * Click counts keyed by ad uuid, used by handleMultiClickExit; created with a size limit of
     * 10.
     */
    public final LimitedSizeHashMap clickCounts;
    public TrackerObserver contentObserver;
    public final UserSettingsStore prefs;
    public final Handler mainHandler;
    /**
     * Core size 0, at most one thread and an unbounded queue, so submitted report tasks run one at
     * a time in submission order.
     */
    public final ThreadPoolExecutor executor;
    public final l_2 initRunnable;
    /**
     * Report requests whose send threw IOException; reportAd resends all of them together with its
     * next request.
     */
    public final ArrayList pendingRequests;

    /**
     * Holds "<packageName>.uniads_analytics" and is used by queryRaw to reach the analytics
     * content provider.
     */
    public final String authority;
    public final Application application;

    /**
     * Called on the main thread through KeyEventTask, once for each key event in a successful
     * report response.
     */
    public abstract void onKeyEvent(String name, String channel, Map properties);

    public AnalyticsTracker(Application application) {
        this.contentObserver = new TrackerObserver(this, new Handler(Looper.getMainLooper()), 3);
        this.initRunnable = new l_2(this, 13);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.executor = new ThreadPoolExecutor(0, 1, 0, TimeUnit.NANOSECONDS, new LinkedBlockingQueue());
        this.pendingRequests = new ArrayList();
        this.clickCounts = new LimitedSizeHashMap(10);
        this.application = application;
        this.authority = String.format(Locale.ROOT, "%1$s.uniads_analytics", application.getPackageName());
        this.prefs = PreferenceFactory.getInstance(application).getPreferences("analytics");

        // The defaults are 35 and 60. buildSuffixedKey appends the threshold, for example
        // "key_has_log_ltv_50_35", so changing a threshold gives it a fresh logged flag.
        int ltv50Threshold = this.prefs.getInt("ltv_50_threshold", 35);
        int ltv30Threshold = this.prefs.getInt("ltv_30_threshold", 60);

        String ltv50LoggedKey = buildSuffixedKey(ltv50Threshold, "key_has_log_ltv_50");
        String ltv30LoggedKey = buildSuffixedKey(ltv30Threshold, "key_has_log_ltv_30");

        // watch the analytics provider until both LTV thresholds have been logged
        boolean alreadyLogged = this.prefs.getBoolean(ltv50LoggedKey, false) && this.prefs.getBoolean(ltv30LoggedKey, false);
        // The observer is registered on the provider's root content URI with descendants enabled,
        // so a change under any path notifies it. A registration error is swallowed and leaves the
        // tracker unobserved.
        if (!alreadyLogged) {
            String uri = String.format(Locale.ROOT, "%1$s.uniads_analytics", application.getPackageName());
            if (contentObserver != null) {
                try {
                    Uri.Builder uriBuilder = new Uri.Builder();
                    uriBuilder.scheme("content");
                    uriBuilder.authority(uri);
                    application.getContentResolver().registerContentObserver(uriBuilder.build(), true, contentObserver);
                } catch (Exception ignore) {

                }
            }
        }

        // Both listeners are built from the same class, and the second argument selects which
        // preference change they handle.
        this.prefs.registerListener("key_facebook_app_id", new PrefsChangeListener((AppAnalyticsTracker) this, 0));
        this.prefs.registerListener("fb_log_effective_timestamp", new PrefsChangeListener((AppAnalyticsTracker) this, 1));

        // When the cached channel is "B0", a fixed endpoint is used; otherwise the URL configured
        // in TrackerConfig is used.
        String url = TextUtils.equals((String) InfoProvider.cache.get("key_channel"), "B0") ? "https://reports.example/tool-api/anti-cheating" : TrackerConfig.integrityReportUrl;
        new IntegrityReporter(application, url).start();

        // Starts the SDK now if an app id is already stored. Without an id this does nothing, and
        // logEvent tries again later.
        this.initFacebookSdk();

        // Only a zero value is replaced, so the first construction time is kept across later
        // launches.
        if (prefs.getLong("key_fb_log_query_end_timestamp", 0) == 0) {
            PreferenceEditor editor = new PreferenceEditor(prefs);
            editor.putLong("key_fb_log_query_end_timestamp", System.currentTimeMillis());
            editor.apply();
        }
        // Posted rather than run directly, so initRunnable executes on the main looper after the
        // constructor has returned.
        this.mainHandler.post(initRunnable);
    }

    /**
     * Returns without work when the SDK class is absent, the SDK is already initialized, or no app
     * id is stored. This keeps repeated calls cheap and lets an id saved later take effect on the
     * next call.
     */
    public final void initFacebookSdk() {
        if (isClassPresent("com.facebook.FacebookSdk") && !FacebookSdk.isInitialized()) {
            String facebookAppId = this.prefs.getString("key_facebook_app_id", "");
            if (TextUtils.isEmpty(facebookAppId)) {
                return;
            }
            FacebookSdk.setApplicationId(facebookAppId);
            FacebookSdk.sdkInitialize(this.application);
            FacebookSdk.setAutoInitEnabled(true);
            FacebookSdk.fullyInitialize();
        }
    }

    /**
     * Joins the key and the threshold with an underscore, for example (60, "key_has_log_ltv_30")
     * gives "key_has_log_ltv_30_60".
     */
    public static String buildSuffixedKey(int threshold, String key) {
        return key + '_' + threshold;
    }

    /**
     * Returns the first column of the first row as an int, but only when that cell is an integer.
     * A null bundle, an empty rows array, a non-CursorRow element or a non-integer cell all give
     * 0, so 0 also means that no answer was found.
     */
    public final int queryInt(String query, String[] selectionArgs) {
        Bundle bundle = queryRaw(query, selectionArgs);
        if (bundle != null) {
            // The rows hold CursorRow parcelables, which need this class's loader to be
            // unmarshalled from the bundle.
            bundle.setClassLoader(this.getClass().getClassLoader());
            Parcelable[] rows = bundle.getParcelableArray("rows");
            if (rows != null && rows.length > 0) {
                Parcelable parcelable = rows[0];
                if (parcelable != null && parcelable instanceof CursorRow) {
                    CursorRow row = (CursorRow) parcelable;
                    if (row.types[0] == 1) {
                        return row.getInt(0);
                    }
                }
            }
        }

        return 0;
    }

    /**
     * Calls the provider's "query_raw" method with the SQL as its argument and any selection args
     * under "selection_args". It returns null when no provider serves the authority or when the
     * call throws. The client is released in finally on both paths. Because the client is
     * unstable, a crash of the provider process does not kill this process.
     */
    public final Bundle queryRaw(String sql, String[] selectionArgs) {
        ContentProviderClient client = application.getContentResolver().acquireUnstableContentProviderClient(authority);
        if (client != null) {
            try {
                Bundle args;
                if (selectionArgs != null) {
                    args = new Bundle();
                    args.putStringArray("selection_args", selectionArgs);
                } else {
                    args = null;
                }

                Bundle ret = client.call("query_raw", sql, args);
                return ret;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            } finally {
                client.release();
            }

            return null;
        }

        return null;
    }

    /**
     * Sends the name with an empty bundle. Bit 1 of ad_paid_log_channel enables Firebase and bit 2
     * enables Facebook, so 3 sends to both and 0 to neither. Each target also needs its library
     * class to be present.
     */
    public final void logEvent(String eventName) {
        Bundle bundle = new Bundle();
        bundle.toString();
        if ((this.prefs.getInt("ad_paid_log_channel", 0) & 1) != 0 && isClassPresent("com.google.firebase.analytics.FirebaseAnalytics")) {
            FirebaseAnalytics.getInstance(application).logEvent(eventName, bundle);
        }

        if ((this.prefs.getInt("ad_paid_log_channel", 0) & 2) != 0) {
            this.initFacebookSdk();
            if (isClassPresent("com.facebook.appevents.AppEventsLogger") && FacebookSdk.isInitialized()) {
                AppEventsLogger.newLogger(application).logEvent(eventName, bundle);
            }
        }
    }

    /**
     * Catches Throwable, so linkage errors during class loading also count as absent.
     */
    public static boolean isClassPresent(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable ignore) {
            return false;
        }
    }

    /**
     * Builds a comma-separated list of question marks, for example 3 gives "?,?,?", whose 5
     * characters match the 3*2-1 capacity. A size below 1 throws.
     */
    public static String buildPlaceholders(int size) {
        if (size < 1) {
            throw new RuntimeException("No placeholders");
        } else {
            StringBuilder sb = new StringBuilder(size * 2 - 1);
            sb.append("?");

            for (int i = 1; i < size; ++i) {
                sb.append(",?");
            }

            return sb.toString();
        }
    }

    /**
     * Acts only on event 1. It needs a uuid, a positive ads_multi_click_exit_app_count (the
     * default 0 turns the check off), and an ad type in the configured list, which defaults to the
     * two interstitial express types. The record is cast to WaterfallAd before any check.
     */
    public static void handleMultiClickExit(AnalyticsTracker analyticsTracker, AdRecord record, int event) {
        if (event == 1) {
            WaterfallAd ad = (WaterfallAd) record;
            String uuid = ad.uuid != null ? ad.uuid.toString() : "";
            SharedPreferences prefs = analyticsTracker.prefs;
            int clickCountThreshold = prefs.getInt("ads_multi_click_exit_app_count", 0);
            int[] clickCountAdsTypes = ((UserSettingsStore) prefs).getIntArray("ad_multi_click_exit_app_ads_types", new int[]{UniAds.AdsType.INTERSTITIAL_EXPRESS.value, UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS.value});
            if (!TextUtils.isEmpty(uuid) && clickCountThreshold > 0 && clickCountAdsTypes.length != 0 && ArrayUtils.contains(clickCountAdsTypes, record.getAdsType().value)) {
                Object pageName = ad.extras.get("page_name");
                String tag = pageName instanceof String ? ((String) pageName).toLowerCase() : "";
                LimitedSizeHashMap clickCounts = analyticsTracker.clickCounts;
                // With a threshold of 3, the first two clicks on one uuid store 1 and 2, and the
                // third click reaches 3 and triggers the exit.
                int count = (clickCounts.get(uuid) == null ? 0 : (Integer) clickCounts.get(uuid)) + 1;
                clickCounts.put(uuid, count);
                // the same ad was clicked too often: log it and restart the app
                if (clickCounts.containsKey(uuid) && count >= clickCountThreshold) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("id", ad.uuid);
                    hashMap.put("page_name", ad.page.name);
                    hashMap.put("tag", tag);
                    hashMap.put("ads_type", record.getAdsType());
                    hashMap.put("placement", ad.getPlacementId());
                    hashMap.put("multi_click_count", count);
                    AdsEventLogger.log("event_multiple_click_exit_app", hashMap);
                    // The launch intent is used to restart the task before the process ends;
                    // System.exit still runs when no launch intent exists.
                    Intent intent = analyticsTracker.application.getPackageManager().getLaunchIntentForPackage(analyticsTracker.application.getPackageName());
                    if (intent != null && intent.getComponent() != null) {
                        Intent restartIntent = Intent.makeRestartActivityTask(intent.getComponent());
                        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        analyticsTracker.application.startActivity(restartIntent);
                    }

                    System.exit(0);
                }
            }
        }
    }

    /**
     * Handles the first interstitial express show ever. The flag is saved before logging, so this
     * runs once, even when the show is more than 24 hours after first launch and nothing gets
     * logged. The events are cumulative. For example, a show 90 minutes after first launch is
     * 5,400,000 ms, which is under 2, 6, 12 and 24 hours but not 1 hour, so four events are
     * logged.
     */
    public static void logHourlyAdShow(AnalyticsTracker analyticsTracker, AdRecord record) {
        if (record != null && record.getAdsType() != null) {
            if (record.getAdsType() == UniAds.AdsType.INTERSTITIAL_EXPRESS || record.getAdsType() == UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS) {
                if (!analyticsTracker.prefs.getBoolean("key_has_log_ad_within_hourly", false)) {
                    PreferenceEditor editor = new PreferenceEditor(analyticsTracker.prefs);
                    editor.putBoolean("key_has_log_ad_within_hourly", true);
                    editor.apply();
                    long now = System.currentTimeMillis();
                    AppPrefs.load(analyticsTracker.application);
                    long interval = now - AppPrefs.firstLaunchTime;
                    if (interval < 86400000L) {
                        analyticsTracker.logEvent("ad_show_24_hour");
                    }

                    if (interval < 43200000L) {
                        analyticsTracker.logEvent("ad_show_12_hour");
                    }

                    if (interval < 21600000L) {
                        analyticsTracker.logEvent("ad_show_6_hour");
                    }

                    if (interval < 7200000L) {
                        analyticsTracker.logEvent("ad_show_2_hour");
                    }

                    if (interval < 3600000L) {
                        analyticsTracker.logEvent("ad_show_1_hour");
                    }
                }
            }
        }
    }

    /**
     * Counts shows of interstitial express ads on event 0 whose lowercased page_name contains
     * "splash" or "recall_". The counter grows on every such show, but events exist only for
     * counts 1 to 5, so the sixth show stores 6 and logs nothing.
     */
    public static void logSplashAdShow(AnalyticsTracker analyticsTracker, AdRecord record, int event) {
        if (event == 0 && record != null && record.getAdsType() != null) {
            UniAds.AdsType type = record.getAdsType();
            WaterfallAd ad = (WaterfallAd) record;
            Object pageName = ad.extras.get("page_name");
            String tag = pageName instanceof String ? ((String) pageName).toLowerCase() : "";
            if (type == UniAds.AdsType.INTERSTITIAL_EXPRESS || type == UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS) {
                if (tag.contains("splash") || tag.contains("recall_")) {
                    SharedPreferences prefs = analyticsTracker.prefs;
                    int exposure = prefs.getInt("event_splash_ad_show_count", 0) + 1;
                    PreferenceEditor editor = new PreferenceEditor(prefs);
                    editor.putInt("event_splash_ad_show_count", exposure);
                    editor.apply();
                    if (exposure == 1) {
                        analyticsTracker.logEvent("fe_appopen_imp1");
                    }

                    if (exposure == 2) {
                        analyticsTracker.logEvent("fe_appopen_imp2");
                    }

                    if (exposure == 3) {
                        analyticsTracker.logEvent("fe_appopen_imp3");
                    }

                    if (exposure == 4) {
                        analyticsTracker.logEvent("fe_appopen_imp4");
                    }

                    if (exposure == 5) {
                        analyticsTracker.logEvent("fe_appopen_imp5");
                    }

                }
            }
        }
    }

    /**
     * Maps event codes 0, 1, 3 and 2 to actionType 1, 2, 3 and 4; any other event leaves
     * actionType at its default. The request is filled from WaterfallAd fields, the device uptime
     * and attribution data. The network call is synchronous, so this method belongs off the main
     * thread.
     */
    public static void reportAd(final AnalyticsTracker analyticsTracker, final AdRecord record, final int event, final AdPaidInfo paidInfo) {
        Report.AdReportRequest request = new Report.AdReportRequest();
        if (event == 0) {
            request.actionType = 1;
        } else if (event == 1) {
            request.actionType = 2;
        } else if (event == 3) {
            request.actionType = 3;
        } else if (event == 2) {
            request.actionType = 4;
        }

        if (paidInfo != null) {
            Report.AdPaidInfo pi = new Report.AdPaidInfo();
            pi.currency = paidInfo.currency;
            pi.precisePrice = paidInfo.value;
            pi.precisionType = paidInfo.precision;
            request.adPaidInfo = pi;
        }

        WaterfallAd ad = (WaterfallAd) record;
        Object pageName = ad.extras.get("page_name");
        String tag = pageName instanceof String ? ((String) pageName).toLowerCase() : "";
        request.uuid = ad.uuid != null ? ad.uuid.toString() : "null";
        request.ecpm = ad.priceInfo.ecpm;
        request.pageName = ad.page.name;
        request.placementId = ad.getPlacementId();
        request.provider = ad.getAdsProvider().value;
        request.adsType = ad.getAdsType().name;
        request.platform = ad.getPlatform().name;
        request.tag = tag;
        request.upTime = SystemClock.elapsedRealtime();
        request.gaid = e0_2.v(analyticsTracker.application);
        HashMap extra = new HashMap();
        Context context = TrackerConfig.context;
        AttributionInfo info = s_2.y(context);
        HashMap extraAttributionInfo = null;
        // Attribution fields are added only when attribution info is available. Otherwise extra
        // stays empty and request.extra becomes an empty array.
        if (info != null) {
            extraAttributionInfo = new HashMap();
            extraAttributionInfo.put("mediaSource", info.mediaSource);
            extraAttributionInfo.put("adSiteId", info.adSiteId);
            extraAttributionInfo.put("adPlanId", info.adPlanId);
            extraAttributionInfo.put("adCampaignId", info.adCampaignId);
            extraAttributionInfo.put("adCreativeId", info.adCreativeId);
        }

        if (extraAttributionInfo != null && extraAttributionInfo.size() > 0) {
            extra.putAll(extraAttributionInfo);
        }

        ArrayList<Report.AdReportRequest.ExtraEntry> extras = new ArrayList();
        Iterator it = extra.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry) it.next();
            Report.AdReportRequest.ExtraEntry extraEntry = new Report.AdReportRequest.ExtraEntry();
            extraEntry.key = entry.getKey();
            extraEntry.value = entry.getValue();
            extras.add(extraEntry);
        }

        request.extra = extras.toArray(new Report.AdReportRequest.ExtraEntry[0]);
        // requests that failed earlier are sent again together with this one
        analyticsTracker.pendingRequests.add(request);
        // The queue is copied and then cleared, so each pending request is tried once per call.
        // Only requests that throw IOException are added back for the next call.
        ArrayList<Report.AdReportRequest> requests = new ArrayList(analyticsTracker.pendingRequests);
        analyticsTracker.pendingRequests.clear();
        Iterator<Report.AdReportRequest> iterator = requests.iterator();

        while (iterator.hasNext()) {
            Report.AdReportRequest reportRequest = iterator.next();

            try {
                // the request may fail with an IOException its signature does not declare
                if (false) {
                    throw (IOException) null;
                }
                String reportUrl;
                if (TextUtils.equals((String) InfoProvider.cache.get("key_channel"), "B0")) {
                    reportUrl = "https://reports.example/tool-api/ad-report";
                } else {
                    reportUrl = TrackerConfig.adReportUrl;
                }

                RequestResult result = ProtoHttp.requestWithApplication(analyticsTracker.application, reportUrl, reportRequest, Report.AdReportResponse.class);
                // Only code 0 counts as success. A request answered with any other code is
                // dropped, not requeued.
                boolean success = result.code == 0;
                if (success) {
                    Report.AdReportResponse response = (Report.AdReportResponse) result.body;
                    if (response != null) {
                        Report.KeyEvent[] keyEvents = response.keyEvents;
                        if (keyEvents != null) {
                            for (Report.KeyEvent keyEvent : keyEvents) {
                                // Each key event is posted separately so that onKeyEvent runs on
                                // the main looper rather than the executor thread.
                                analyticsTracker.mainHandler.post(new KeyEventTask(analyticsTracker, keyEvent));
                            }
                        }
                    }
                }
            } catch (IOException e) {
                analyticsTracker.pendingRequests.add(reportRequest);
            }
        }

    }

    /**
     * Returns at once; the task runs later on the single executor thread, after any tasks already
     * queued.
     */
    public static void submitAdReport(AnalyticsTracker analyticsTracker, AdRecord record, int event, AdPaidInfo paidInfo) {
        analyticsTracker.executor.execute(new RevenueLogTask(analyticsTracker, record, event, paidInfo));
    }

    /**
     * Inserts one row at the provider's root URI, with column names matching the adsRecord table.
     * The price column receives the ad's ecpm. A null uuid throws here because toString is called
     * on it.
     */
    public static void insertRecord(AnalyticsTracker analyticsTracker, AdRecord record, int event) {
        Uri uri = (new Uri.Builder()).scheme("content").authority(String.format(Locale.ROOT, "%1$s.uniads_analytics", analyticsTracker.application.getPackageName())).build();
        ContentValues values = new ContentValues();
        values.put("uuid", ((WaterfallAd) record).uuid.toString());
        values.put("adsType", record.getAdsType().value);
        values.put("price", ((WaterfallAd) record).priceInfo.ecpm);
        values.put("event", event);
        values.put("adsProvider", record.getAdsProvider().value);
        values.put("timeStamp", System.currentTimeMillis());
        analyticsTracker.application.getContentResolver().insert(uri, values);
    }

    /**
     * Returns the range from 24 hours before now up to now. For example, a now of 100,000,000
     * gives {13,600,000, 100,000,000}.
     */
    public static long[] getLast24HourRange() {
        long now = System.currentTimeMillis();
        return new long[]{now - TimeUnit.HOURS.toMillis(24), now};
    }
}
