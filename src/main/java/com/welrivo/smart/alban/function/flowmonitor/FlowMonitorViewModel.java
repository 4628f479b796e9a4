/*
 * Builds per-app traffic rows from Android network usage statistics. fillUsageMap queries today's
 * summary for one network type and sums received plus sent bytes per uid into a caller-given map.
 * getAppUsageList then walks the installed packages and reads each uid's total from one of the two
 * maps. It turns every nonzero total into a FlowEntry with a label, an icon, a percent of the
 * day's total and a formatted size. The two maps are shared state between these steps, so they
 * must be filled before getAppUsageList is called.
 */
package com.welrivo.smart.alban.function.flowmonitor;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welrivo.smart.alban.MCApp;
import com.welrivo.smart.alban.function.util.AppUtil;

import utils.ActivityUtils;
import flowmodel.FlowEntry;
import kotlinsupport.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;

public class FlowMonitorViewModel extends ViewModel {
    public final MutableLiveData<List<Object>> mobileLiveData = new MutableLiveData<>();
    /**
     * totalLiveData is declared here without an element type.
     */
    public final MutableLiveData<List<Object>> wifiLiveData = new MutableLiveData<>();
    public final MutableLiveData totalLiveData = new MutableLiveData();
    /**
     * Uid-to-bytes totals read by getAppUsageList when its argument is 1.
     */
    public final HashMap firstUsageByUid = new HashMap();
    /**
     * Uid-to-bytes totals read by getAppUsageList for any other argument.
     */
    public final HashMap secondUsageByUid = new HashMap();

    /**
     * Static, and takes the view model as a parameter. The int is used both as the querySummary
     * network type and as the input to getSubscriberId.
     */
    public static final void fillUsageMap(FlowMonitorViewModel flowMonitorViewModel, int i, HashMap hashMap) {
        NetworkStats networkStats;
        flowMonitorViewModel.getClass();
        MCApp helperApp = NetworkStatsHelper.app;
        Lazy appLazy = MCApp.lazyInstance;
        MCApp app = ActivityUtils.getMCApp();
        try {
            NetworkStatsManager networkStatsManager = NetworkStatsHelper.networkStatsManager;
            Intrinsics.checkNotNull(networkStatsManager);
            // Queries from the start of the day up to now. Any failure is printed and treated as
            // having no stats.
            networkStats = networkStatsManager.querySummary(i, NetworkStatsHelper.getSubscriberId(i, app), NetworkStatsHelper.getDayStartMillis(), System.currentTimeMillis());
        } catch (Throwable th) {
            th.printStackTrace();
            networkStats = null;
        }
        // The map is cleared only when the query succeeded, so a failed query leaves the previous
        // totals in place.
        if (networkStats != null) {
            hashMap.clear();
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            while (networkStats.hasNextBucket()) {
                networkStats.getNextBucket(bucket);
                // Several buckets can share a uid, so their bytes are added up. Buckets of 100+50
                // and 20+30 for one uid give 200.
                Long l = (Long) hashMap.get(bucket.getUid());
                if (l == null) {
                    hashMap.put(bucket.getUid(), Long.valueOf(bucket.getRxBytes() + bucket.getTxBytes()));
                } else {
                    hashMap.put(bucket.getUid(), Long.valueOf(bucket.getRxBytes() + bucket.getTxBytes() + l.longValue()));
                }
            }
            networkStats.close();
        }
    }

    /**
     * Delegates to AppUtil.buildSizeSpan, passing 16 and 16 through unchanged.
     */
    public static final SpannableStringBuilder formatTraffic(FlowMonitorViewModel flowMonitorViewModel, long j) {
        flowMonitorViewModel.getClass();
        return AppUtil.buildSizeSpan(16, 16, j);
    }

    /**
     * Returns a new list on each call. An argument of 1 selects firstUsageByUid with the total
     * from getTodayAppTraffic, and any other value selects secondUsageByUid with the total from
     * getTodayDeviceTraffic.
     */
    public final ArrayList<FlowEntry> getAppUsageList(int i) {
        long todayAppTraffic;
        ArrayList<FlowEntry> arrayList = new ArrayList<>();
        Lazy appLazy = MCApp.lazyInstance;
        PackageManager packageManager = ActivityUtils.getApp().getPackageManager();
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        Intrinsics.checkNotNullExpressionValue(installedPackages, "getInstalledPackages(...)");
        installedPackages.toString();
        // With no installed packages, an empty list is returned before any traffic total is read.
        if (installedPackages.isEmpty()) {
            return arrayList;
        }
        if (i == 1) {
            MCApp helperApp = NetworkStatsHelper.app;
            todayAppTraffic = NetworkStatsHelper.getTodayAppTraffic(ActivityUtils.getApp());
        } else {
            todayAppTraffic = NetworkStatsHelper.getTodayDeviceTraffic();
        }
        for (PackageInfo packageInfo : installedPackages) {
            try {
                int uid = packageInfo.applicationInfo.uid;
                long usage = 0;
                if (i == 1) {
                    Long l = (Long) this.firstUsageByUid.get(Integer.valueOf(uid));
                    if (l != null) {
                        usage = l.longValue();
                    }
                } else {
                    Long l2 = (Long) this.secondUsageByUid.get(Integer.valueOf(uid));
                    if (l2 != null) {
                        usage = l2.longValue();
                    }
                }
                // Apps with no recorded bytes, or with no entry in the map, get no row.
                if (usage > 0) {
                    Drawable loadIcon = packageInfo.applicationInfo.loadIcon(packageManager);
                    CharSequence loadLabel = packageInfo.applicationInfo.loadLabel(packageManager);
                    Intrinsics.checkNotNullExpressionValue(loadLabel, "loadLabel(...)");
                    // The share of the day's total is raised to at least 8 percent, then cut to an
                    // int. For example, 5 MB of 100 MB shows as 8, and 40 MB of 100 MB shows as
                    // 40.
                    float percent = (((float) usage) / ((float) todayAppTraffic)) * 100;
                    if (percent < 8.0f) {
                        percent = 8.0f;
                    }
                    arrayList.add(new FlowEntry(loadLabel.toString(), (int) percent, AppUtil.formatSizeBinary(usage, false), loadIcon, Long.valueOf(usage)));
                }
            } catch (Throwable th) {
                // A failure for one package is printed and skipped, and the loop goes on with the
                // next package.
                th.printStackTrace();
            }
        }
        return arrayList;
    }
}
