/*
 * Keeps the two tab headers of the flow-sort screen in step with the view pager and reloads the
 * activity's UI state for the shown page. Each selection first sends a fixed event name. For page
 * 0, tab highlighting is delegated to the activity. For any other page, the second tab and its
 * texts are marked selected and the first tab's cleared by hand.
 */
package com.welrivo.smart.alban.function.flowmonitor;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public final class FlowMonitorPageListener implements ViewPager.OnPageChangeListener {
    public final MaxCFlowSortActivity activity;

    public FlowMonitorPageListener(MaxCFlowSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        com.google.firebase.crashlytics.internal.common.d.T("event_cellular_data_view_click");
        MaxCFlowSortActivity activity = this.activity;

        // Page index and UI state differ by one: position 0 loads state 1, and any other position,
        // such as 1, loads state 2.
        if (position == 0) {
            int stable = MaxCFlowSortActivity.$stable;
            activity.updateTabSelection();
            activity.loadUiState(1);
        } else {
            int stable = MaxCFlowSortActivity.$stable;
            ((LinearLayout) activity.getBinding().content.firstTab).setSelected(false);
            ((LinearLayout) activity.getBinding().content.secondTab).setSelected(true);
            ((TextView) activity.getBinding().content.firstTabTitle).setSelected(false);
            ((TextView) activity.getBinding().content.firstTabSummary).setSelected(false);
            ((TextView) activity.getBinding().content.secondTabTitle).setSelected(true);
            ((TextView) activity.getBinding().content.secondTabSummary).setSelected(true);
            activity.loadUiState(2);
        }
    }

    /**
     * Scroll progress and scroll state are not needed; only the final selection drives the tabs.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

}
