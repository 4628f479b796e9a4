/*
 * A recall target that opens MaxCFileManagerActivity, the same screen as RecallFileTargetA.
 */
package com.welrivo.smart.alban.function.recall.manager;

import com.welrivo.smart.alban.function.files.ui.MaxCFileManagerActivity;

public final class RecallFileTargetB extends RecallTarget {

    public RecallFileTargetB() {
        super(MaxCFileManagerActivity.class);
    }


}
