/*
 * Keeps the activity and the recall arguments so the notification can be shown later as a
 * coroutine body that takes a scope and a continuation. invoke ignores both and calls
 * showRecallNotification on the NotificationAlert instance with the stored values and 0 as its
 * fifth argument. It returns Unit at once without ever suspending. The continuation given to the
 * constructor is not stored.
 */
package com.welrivo.smart.alban.function.recall;

import androidx.appcompat.app.AppCompatActivity;

import com.welrivo.smart.alban.function.recall.manager.LaunchStyle;
import com.welrivo.smart.alban.function.recall.manager.NotificationAlert;
import com.welrivo.smart.alban.function.recall.manager.RecallFunctionSpec;
import com.welrivo.smart.alban.function.recall.manager.entity.RecallData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The main-thread part of the test screen's remind: shows the built notification. */
final class MaxCRecallTestActivity$Companion$remind$2 implements Function2<Object, Continuation<? super Unit>, Object> {
    private final AppCompatActivity activity;
    private final RecallData params;
    private final LaunchStyle launchStyle;
    private final RecallFunctionSpec functionSpec;
    /**
     * The caller's list is stored as it is, so changes made to it before invoke are seen by the
     * notification.
     */
    private final List<Integer> launchModes;

    MaxCRecallTestActivity$Companion$remind$2(AppCompatActivity activity, RecallData params, LaunchStyle launchStyle,
                                              RecallFunctionSpec functionSpec, List<Integer> launchModes, Continuation<?> continuation) {
        this.activity = activity;
        this.params = params;
        this.launchStyle = launchStyle;
        this.functionSpec = functionSpec;
        this.launchModes = launchModes;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        NotificationAlert.getInstance().showRecallNotification(activity, params, launchStyle, functionSpec, 0, launchModes);
        return Unit.INSTANCE;
    }
}
