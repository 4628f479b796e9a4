/*
 * A recall target that opens MaxCFlowSortActivity.
 */
package com.welrivo.smart.alban.function.recall.manager;

import com.welrivo.smart.alban.function.flowmonitor.MaxCFlowSortActivity;

public final class RecallFlowSortTarget extends RecallTarget {
    public RecallFlowSortTarget() {
        super(MaxCFlowSortActivity.class);
    }

}
