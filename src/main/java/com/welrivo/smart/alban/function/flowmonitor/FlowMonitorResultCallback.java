/*
 * Handles the return from the usage-access settings screen. Without access the activity is closed
 * through a back press. With access it builds its view pager and then passes a coroutine body to
 * f.e_2.W with the activity's lifecycle scope.
 */
package com.welrivo.smart.alban.function.flowmonitor;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

public final class FlowMonitorResultCallback implements ActivityResultCallback {
    public final MaxCFlowSortActivity activity;

    public FlowMonitorResultCallback(MaxCFlowSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int stable = MaxCFlowSortActivity.$stable;
        // Access is checked again on return because the user can leave settings without granting
        // it.
        if (!MaxCFlowSortActivity.hasUsageAccess()) {
            this.activity.onBackPressed();
            return;
        }
        this.activity.setupViewPager();
        f.e_2.W(LifecycleOwnerKt.getLifecycleScope(this.activity), null, null, new MaxCFlowSortActivity$launchResult$1$onActivityResult$1(this.activity, null), 3);
    }

}
