/*
 * Observer that ignores the emitted value and, on each change, asks the flow-sort activity to
 * recompute its traffic statistics.
 */
package com.welrivo.smart.alban.function.flowmonitor;

import androidx.lifecycle.Observer;

public final class FlowMonitorChangeObserver implements Observer {
    public final MaxCFlowSortActivity activity;

    public FlowMonitorChangeObserver(MaxCFlowSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        int stable = MaxCFlowSortActivity.$stable;
        this.activity.updateTrafficStats();
    }

}
