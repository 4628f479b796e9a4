package com.welrivo.smart.alban.function.base;

/**
 * An activity that runs a task (a scan) which the user can hold: while isPending is set (the
 * leave-function dialog is up) the task is stopped, and screens skip their next steps.
 */
public abstract class BaseTaskActivity extends BaseActivity {

    public boolean isPending;

    public boolean isTaskStopped() {
        return isPending;
    }
}
