/*
 * Task that, when run, opens the main activity's pending function through the route helper,
 * passing the "home" source tag and the fixed value 112.
 */
package com.welrivo.smart.alban.function.main;

import androidx.compose.runtime.ProvidableCompositionLocal;

import com.welrivo.smart.alban.function.base.FunctionType;
import com.welrivo.smart.alban.function.main.utils.FunctionRouteHelper;

public final class HomeLaunchRunnable implements Runnable {
    public final MaxCMainActivity activity;

    public HomeLaunchRunnable(MaxCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ProvidableCompositionLocal local = MaxCMainActivity.LocalViewModel;
        MaxCMainActivity activity = this.activity;
        FunctionType pendingFunction = activity.pendingFunction;
        // With no pending function the run has no effect, so running it when nothing is queued
        // opens no screen.
        if (pendingFunction != null) {
            FunctionRouteHelper.jumpFunctionAct(activity, pendingFunction, "home", 112);
        }
    }

}
