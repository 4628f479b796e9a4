/*
 * Robolectric tests of the flow-ranking screen. NetworkStatsManager and NetworkStats are shadowed
 * so their queries read the static usage map. setUp clears the map, registers a null-proxy
 * "netstats" binder and installs three apps under fixed uids. It then records rx/tx buckets per
 * network and uid. The first test grants usage access, opens the screen through
 * FunctionRouteHelper and gathers each fragment's adapter lists. It checks app order, sizes, the
 * share floor and the totals. The second test denies access and follows the dialog's confirm
 * button to the settings intent.
 */
package com.welrivo.smart.alban.function.flowmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.INetworkStatsService;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.base.FunctionType;
import com.welrivo.smart.alban.function.main.utils.FunctionRouteHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import flowmodel.FlowEntry;
import flowmodel.FlowFooter;
import flowmodel.FlowRecord;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MaxCFlowSortActivityTest.ShadowStatsManager.class, MaxCFlowSortActivityTest.ShadowStats.class})
public class MaxCFlowSortActivityTest {
    // 1024 × 1024 = 1,048,576 bytes.
    private static final long MB = 1024 * 1024;
    // 0 and 1 are the ConnectivityManager network types TYPE_MOBILE and TYPE_WIFI that the shadows
    // receive as networkType.
    private static final int MOBILE = 0;
    private static final int WIFI = 1;

    /** Per network type: uid -> list of {rx, tx} buckets. */
    static final Map<Integer, Map<Integer, List<long[]>>> usage = new HashMap<>();

    private Application app;

    @Before
    public void setUp() {
        // usage is static, so it outlives each test and must be emptied first. The shadows read it
        // because Robolectric creates the shadow instances itself.
        usage.clear();
        // Robolectric publishes no "netstats" binder; the shadows below answer the queries.
        ShadowServiceManager.addBinderService("netstats", INetworkStatsService.class,
                ReflectionHelpers.createNullProxy(INetworkStatsService.class));
        app = ApplicationProvider.getApplicationContext();
        // The uids are the keys of the usage map, and the shadowed buckets carry them back to the
        // screen.
        install("com.example.alpha", "Alpha", 10101);
        install("com.example.beta", "Beta", 10102);
        install("com.example.gamma", "Gamma", 10103);
        // Alpha's mobile use comes in two buckets that must add up.
        use(MOBILE, 10101, 2 * MB, 0);
        // Alpha's mobile total is 2 MB rx + 1 MB tx = 3 MB. Gamma has 1 + 1 = 2 MB and Beta 1 MB,
        // giving the order Alpha, Gamma, Beta.
        use(MOBILE, 10101, 0, MB);
        use(MOBILE, 10102, MB, 0);
        use(MOBILE, 10103, MB, MB);
        use(WIFI, 10101, 100 * 1024, 0);
        // The Wi-Fi totals are Beta 4 + 1 = 5 MB, Gamma 2 MB and Alpha 100 KB, so the order
        // becomes Beta, Gamma, Alpha.
        use(WIFI, 10102, 4 * MB, MB);
        use(WIFI, 10103, 2 * MB, 0);
    }

    @Test
    public void listsAppsPerNetworkInOrderWithTotals() throws Exception {
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        MaxCFlowSortActivity activity = launchFromMainGrid();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The fragment "type" argument 1 holds the mobile rows and 2 the Wi-Fi rows. These are not
        // the network-type constants 0 and 1.
        List<Object> mobile = waitForList(activity, 1);
        assertRows(mobile, new String[]{"Alpha", "Gamma", "Beta"}, new String[]{"3.0MB", "2.0MB", "1.0MB"});
        List<Object> wifi = waitForList(activity, 2);
        assertRows(wifi, new String[]{"Beta", "Gamma", "Alpha"}, new String[]{"5.0MB", "2.0MB", "100.0KB"});
        // Alpha used 1.3% of the Wi-Fi total; a share is shown as at least 8%.
        assertEquals(8, ((FlowEntry) wifi.get(3)).percent);

        // The mobile total is 3 + 1 + 2 = 6 MB. The Wi-Fi total is 7 MB + 100 KB = 7,442,432
        // bytes, about 7.1 MB. todayTotal prints a space before the unit.
        assertEquals("6.0 MB", ((FlowRecord) mobile.get(0)).todayTotal.toString());
        assertEquals("7.1 MB", ((FlowRecord) wifi.get(0)).todayTotal.toString());
        // The two text views show the mobile and Wi-Fi totals without the space.
        assertEquals("6.0MB", ((TextView) activity.findViewById(R.id.flow_today_app_text)).getText().toString());
        assertEquals("7.1MB", ((TextView) activity.findViewById(R.id.flow_today_device_text)).getText().toString());
    }

    @Test
    public void withoutUsageAccessTheDialogShows() {
        // MODE_IGNORED denies the usage-stats op, which should make the screen show its permission
        // dialog.
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        launchFromMainGrid();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView confirm = dialog.findViewById(R.id.perm_confirm_button);
        confirm.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", next.getAction());
    }

    private MaxCFlowSortActivity launchFromMainGrid() {
        FunctionRouteHelper.startFunctionPage(app, FunctionType.FLOW_MONITOR, "home", false, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The route for FLOW_MONITOR must resolve to this activity before it is built from the
        // same intent.
        assertEquals(MaxCFlowSortActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MaxCFlowSortActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> waitForList(MaxCFlowSortActivity activity, int type) throws InterruptedException {
        // The scan view stays up for 2.5 s, then the finish ad takes at least 1 s of the clock.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // The fragment must match the type and already have its view, since the recycler
                // views are looked up inside it.
                if (f instanceof FlowSortFragment && f.getArguments().getInt("type") == type && f.getView() != null) {
                    RecyclerView header = f.getView().findViewById(R.id.flow_rv_header_items);
                    RecyclerView rows = f.getView().findViewById(R.id.flow_rv_other_items);
                    List<Object> h = ((FlowAdapter) header.getAdapter()).items;
                    List<Object> r = ((FlowAdapter) rows.getAdapter()).items;
                    // The adapters' items stay null until filled. Only when both lists exist are
                    // the header items joined ahead of the rows.
                    if (h != null && r != null) {
                        List<Object> all = new ArrayList<>(h);
                        all.addAll(r);
                        return all;
                    }
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no list for type " + type);
    }

    private static void assertRows(List<Object> list, String[] names, String[] sizes) {
        assertTrue(list.get(0) instanceof FlowRecord);
        assertTrue(list.get(list.size() - 1) instanceof FlowFooter);
        // One FlowRecord header, one FlowEntry per app and one FlowFooter: three apps make five
        // items.
        assertEquals(names.length + 2, list.size());
        for (int i = 0; i < names.length; i++) {
            FlowEntry entry = (FlowEntry) list.get(i + 1);
            assertEquals(names[i], entry.name);
            assertEquals(sizes[i], entry.size);
        }
    }

    private void setUsageAccess(int mode) {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    private void install(String pkg, String label, int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.uid = uid;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static void use(int type, int uid, long rx, long tx) {
        // Each call appends a bucket, so a uid recorded twice yields two buckets rather than a
        // replaced value.
        usage.computeIfAbsent(type, k -> new HashMap<>()).computeIfAbsent(uid, k -> new ArrayList<>()).add(new long[]{rx, tx});
    }

    private static NetworkStats.Bucket bucket(int uid, long rx, long tx) {
        // The Bucket fields are set by reflection because the class has no public setters.
        NetworkStats.Bucket b = new NetworkStats.Bucket();
        ReflectionHelpers.setField(b, "mUid", uid);
        ReflectionHelpers.setField(b, "mRxBytes", rx);
        ReflectionHelpers.setField(b, "mTxBytes", tx);
        return b;
    }

    /** Answers the device and per-uid summaries from {@link #usage}. */
    @Implements(NetworkStatsManager.class)
    public static class ShadowStatsManager {
        @Implementation
        protected NetworkStats.Bucket querySummaryForDevice(int networkType, String subscriberId, long start, long end) {
            long rx = 0, tx = 0;
            // The device summary sums every uid's buckets of that network. An unknown network type
            // maps to an empty map, which yields a zero bucket.
            for (List<long[]> list : usage.getOrDefault(networkType, new HashMap<>()).values()) {
                for (long[] v : list) {
                    rx += v[0];
                    tx += v[1];
                }
            }
            // For mobile this is rx 4 MB and tx 2 MB. The uid -1 only fills the field and is
            // matched by no installed app.
            return bucket(-1, rx, tx);
        }

        @Implementation
        protected NetworkStats querySummary(int networkType, String subscriberId, long start, long end) throws Exception {
            // The real NetworkStats constructor is reached by reflection. ShadowStats replaces its
            // body, so the null arguments are never used.
            NetworkStats stats = ReflectionHelpers.callConstructor(NetworkStats.class,
                    ClassParameter.from(Context.class, null),
                    ClassParameter.from(Class.forName("android.net.NetworkTemplate"), null),
                    ClassParameter.from(int.class, 0), ClassParameter.from(long.class, start),
                    ClassParameter.from(long.class, end),
                    ClassParameter.from(Class.forName("android.net.INetworkStatsService"), null));
            // The buckets are filled on the shadow of this very instance, which is what its
            // enumeration methods read.
            ShadowStats shadow = Shadow.extract(stats);
            for (Map.Entry<Integer, List<long[]>> e : usage.getOrDefault(networkType, new HashMap<>()).entrySet()) {
                for (long[] v : e.getValue()) {
                    // Alpha's two mobile entries come back as two separate buckets, which the
                    // screen must add up to 3.0MB.
                    shadow.buckets.add(bucket(e.getKey(), v[0], v[1]));
                }
            }
            return stats;
        }
    }

    /** A NetworkStats that enumerates a fixed list of buckets. */
    @Implements(NetworkStats.class)
    public static class ShadowStats {
        final List<NetworkStats.Bucket> buckets = new ArrayList<>();
        /**
         * next is the read cursor into buckets, starting at 0 for each new instance.
         */
        int next;

        /**
         * The empty body keeps the real constructor from running with the null context, template
         * and service.
         */
        @Implementation
        protected void __constructor__(Context context, android.net.NetworkTemplate template, int flags, long start,
                long end, android.net.INetworkStatsService service) {
        }

        @Implementation
        protected boolean hasNextBucket() {
            return next < buckets.size();
        }

        @Implementation
        protected boolean getNextBucket(NetworkStats.Bucket out) {
            // The fields are copied into the caller's bucket, which NetworkStats users reuse
            // across calls, and the cursor moves forward.
            NetworkStats.Bucket b = buckets.get(next++);
            ReflectionHelpers.setField(out, "mUid", b.getUid());
            ReflectionHelpers.setField(out, "mRxBytes", b.getRxBytes());
            ReflectionHelpers.setField(out, "mTxBytes", b.getTxBytes());
            return true;
        }

        /**
         * Nothing is held open, so close and finalize do nothing.
         */
        @Implementation
        protected void close() {
        }

        @Implementation
        protected void finalize() {
        }
    }
}
