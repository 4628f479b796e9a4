/*
 * Holds what an image-loading step needs to show one recall notification: the data, the launch
 * style, the function spec, the notify id, the launch modes and two callbacks. RecallImageListener
 * calls onSuccess or onFailure with this request and its notifyId. The constructor checks data,
 * launchStyle, actionConfig and launchModes, but not the callbacks.
 */
package com.welrivo.smart.alban.function.recall.manager;

import java.util.List;

import com.welrivo.smart.alban.function.recall.manager.entity.RecallData;

import functions.Callback2;
import functions.Callback3;
import runtime.RuntimeHelpers;

public final class RecallRequest {
    /**
     * Called with this request and notifyId when the image request is cancelled or fails.
     */
    public final Callback2 onFailure;
    public final List launchModes;
    /**
     * Called with this request, the loaded result and notifyId.
     */
    public final Callback3 onSuccess;
    public final int notifyId;
    public final LaunchStyle launchStyle;
    public final RecallData data;
    public final RecallFunctionSpec actionConfig;

    public RecallRequest(RecallData data, LaunchStyle launchStyle, RecallFunctionSpec actionConfig, int notifyId, List launchModes, Callback3 onSuccess, Callback2 onFailure) {
        RuntimeHelpers.checkParameterNotNull(data, "data");
        RuntimeHelpers.checkParameterNotNull(launchStyle, "launchStyle");
        RuntimeHelpers.checkParameterNotNull(actionConfig, "actionConfig");
        RuntimeHelpers.checkParameterNotNull(launchModes, "launchMode");

        this.data = data;
        this.launchStyle = launchStyle;
        this.actionConfig = actionConfig;
        this.notifyId = notifyId;
        this.launchModes = launchModes;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }
}
