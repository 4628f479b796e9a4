/*
 * A recall target that opens MaxCFileManagerActivity, the same screen as RecallFileTargetB.
 */
package com.welrivo.smart.alban.function.recall.manager;

import com.welrivo.smart.alban.function.files.ui.MaxCFileManagerActivity;

public final class RecallFileTargetA extends RecallTarget {

    public RecallFileTargetA() {
        super(MaxCFileManagerActivity.class);
    }
}
