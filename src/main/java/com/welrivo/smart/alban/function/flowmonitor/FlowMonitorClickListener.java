/*
 * One listener class serves several buttons of the flow-sort screen and picks its action from the
 * clickId fixed at construction. Ids 0 and 3 go back. Ids 1 and 2 switch the view pager to page 1
 * or 0. Id 4 opens the system usage-access settings through the activity's result launcher. Any
 * other id closes the usage-access dialog. The settings and close actions both end by passing an
 * event name and a map, keyed "authority" with the flow-monitor track source, to d.S.
 */
package com.welrivo.smart.alban.function.flowmonitor;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.welrivo.smart.alban.function.base.FunctionType;
import com.welrivo.smart.alban.function.dialog.UsageAccessDialog;

import state.AppState;

import java.util.LinkedHashMap;

public final class FlowMonitorClickListener implements View.OnClickListener {
    // Selects which click action of the activity this listener performs
    public final int clickId;
    public final MaxCFlowSortActivity activity;

    public FlowMonitorClickListener(MaxCFlowSortActivity activity, int clickId) {
        this.clickId = clickId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = clickId;
        MaxCFlowSortActivity activity = this.activity;

        switch (i) {
            case 0: {
                int stable = MaxCFlowSortActivity.$stable;
                activity.onBackPressed();
                break;
            }
            // Passing false jumps without the slide animation, but a registered ViewPager page
            // listener still receives onPageSelected for the new page.
            case 1: {
                int stable = MaxCFlowSortActivity.$stable;
                ((ViewPager) activity.getBinding().content.viewPager).setCurrentItem(1, false);
                break;
            }
            case 2: {
                int stable = MaxCFlowSortActivity.$stable;
                ((ViewPager) activity.getBinding().content.viewPager).setCurrentItem(0, false);
                break;
            }
            case 3: {
                int stable = MaxCFlowSortActivity.$stable;
                activity.onBackPressed();
                break;
            }
            case 4: {
                int stable = MaxCFlowSortActivity.$stable;
                // The goingToSettings flag goes on the shared AppState before settings open. When
                // no instance exists yet, only the flag is skipped and the launch still proceeds.
                AppState appState = AppState.instance;
                if (appState != null) {
                    appState.goingToSettings = Boolean.TRUE;
                }
                try {
                    Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                    activity.getLaunchResult().launch(intent);
                    // Refresh is requested only if the launch returns normally. If building or
                    // launching the intent throws, the error is printed, the flag stays as it was,
                    // and the event below is still sent.
                    activity.setNeedsRefresh(true);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                LinkedHashMap map = new LinkedHashMap<>();
                map.put("authority", FunctionType.FLOW_MONITOR.getTrackSource());
                com.google.firebase.crashlytics.internal.common.d.S(null, "event_authority_dialog_click", map);
                break;
            }
            // Any id outside 0 to 4, such as 5, lands here. The dialog is dismissed if one exists,
            // and the screen is left only while usage access is still missing, so a user who
            // granted it stays on the page.
            default: {
                int stable = MaxCFlowSortActivity.$stable;
                UsageAccessDialog dialog = activity.getDialog();
                if (dialog != null) {
                    dialog.dismissSafely();
                }
                if (!MaxCFlowSortActivity.hasUsageAccess()) {
                    activity.onBackPressed();
                }
                LinkedHashMap map = new LinkedHashMap<>();
                map.put("authority", FunctionType.FLOW_MONITOR.getTrackSource());
                com.google.firebase.crashlytics.internal.common.d.S(null, "event_authority_dialog_close", map);
                break;
            }
        }
    }

}
