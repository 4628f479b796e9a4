/*
 * Runs the per-event recording steps of the analytics tracker for one ad event. It inserts the
 * record, reports it, and applies the hourly, multi-click and splash handlers, in that order. For
 * a paid event (kind 2) with no fb_log_effective_timestamp saved yet, it then reposts initRunnable
 * on the main handler.
 */
package app.ads.tracking;

import android.os.Handler;

import ads.AdRecord;
import y5.AdPaidInfo;

public final class RevenueLogTask implements Runnable {
    public final AnalyticsTracker manager;
    public final AdRecord ad;
    public final int kind;
    public final AdPaidInfo revenue;
    public RevenueLogTask(AnalyticsTracker manager, AdRecord ad, int kind, AdPaidInfo revenue) {
        this.manager = manager;
        this.ad = ad;
        this.kind = kind;
        this.revenue = revenue;
    }
    @Override
    public void run() {
        var kind = this.kind;
        var ad = this.ad;
        var manager = this.manager;
        Handler mainHandler = manager.mainHandler;
        var reportRunnable = manager.initRunnable;
        // Any exception stops the remaining steps and is swallowed, so a record can be inserted
        // without the later reports running.
        try {
            AnalyticsTracker.insertRecord(manager, ad, kind);

            AnalyticsTracker.reportAd(manager, ad, kind, revenue);
            AnalyticsTracker.logHourlyAdShow(manager, ad);
            AnalyticsTracker.handleMultiClickExit(manager, ad, kind);
            AnalyticsTracker.logSplashAdShow(manager, ad, kind);
            // 仅收益事件，且尚未设置 Facebook 日志生效时间时继续
            if (kind != 2) return;
            if (manager.prefs.getLong("fb_log_effective_timestamp", 0L) > 0L) {
                return;
            }

            // 在主线程重新执行初始化任务
            try {
                mainHandler.removeCallbacks(reportRunnable);
                mainHandler.post(reportRunnable);
            } catch (Exception ignore) {
            }

        } catch (Exception ignore) {
        }
        return;
    }
}
