/*
 * A recall target that opens MaxCCleanActivity.
 */
package com.welrivo.smart.alban.function.recall.manager;

import com.welrivo.smart.alban.function.clean.MaxCCleanActivity;

public final class RecallCleanTarget extends RecallTarget {

    public RecallCleanTarget() {
        super(MaxCCleanActivity.class);
    }
}
