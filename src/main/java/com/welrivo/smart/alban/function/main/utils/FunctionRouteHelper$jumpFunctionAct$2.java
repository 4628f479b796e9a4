/*
 * Keeps every argument of one route request so the request can be finished later as a Function0.
 * On invoke it dismisses the loading dialog if one was given, then opens the function page with
 * the type, the source and the two origin flags. The launch callback runs last, after the page was
 * started.
 */
package com.welrivo.smart.alban.function.main.utils;

import androidx.fragment.app.FragmentActivity;

import com.welrivo.smart.alban.function.base.FunctionType;
import com.welrivo.smart.alban.function.dialog.LoadingDialog;

import functions.LaunchCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs when the standalone ad before a function is done (shown and closed, or not shown): closes
 * the loading dialog, opens the function page and runs the launch callback.
 */
public final class FunctionRouteHelper$jumpFunctionAct$2 implements Function0<Unit> {
    public final FragmentActivity activity;
    public final FunctionType functionType;
    public final String source;
    public final boolean fromRecall;
    public final boolean fromRecommend;
    public final Boolean finishSelf;
    public final LaunchCallback launchCallback;
    public final LoadingDialog loadingDialog;

    public FunctionRouteHelper$jumpFunctionAct$2(FragmentActivity activity, FunctionType functionType, String source, boolean fromRecall, boolean fromRecommend, Boolean finishSelf, LaunchCallback launchCallback, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.functionType = functionType;
        this.source = source;
        this.fromRecall = fromRecall;
        this.fromRecommend = fromRecommend;
        this.finishSelf = finishSelf;
        this.launchCallback = launchCallback;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public Unit invoke() {
        // The dialog may be null. The launch callback is not null-checked, so callers must pass
        // one, such as the empty INSTANCE of jumpFunctionAct$1.
        if (loadingDialog != null) {
            loadingDialog.dismissLoading();
        }
        FunctionRouteHelper.startFunctionPage(activity, functionType, source, fromRecall, fromRecommend);
        // This runs only after startFunctionPage returns, so a callback such as
        // DeleteFiles2Callback starts its work with the page already launched.
        launchCallback.invoke();
        return Unit.INSTANCE;
    }
}
