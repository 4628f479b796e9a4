package com.welrivo.smart.alban.function.recall;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The scene spinner's pick: loads that scene's contents into the content screen. */
final class MaxCRContentUtilActivity$loadByScene$1 implements Function2<Object, Continuation<? super Unit>, Object> {
    private final String scene;
    private final MaxCRContentUtilActivity activity;

    MaxCRContentUtilActivity$loadByScene$1(String scene, MaxCRContentUtilActivity activity, Continuation<?> continuation) {
        this.scene = scene;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        activity.loadByScene(scene);
        return Unit.INSTANCE;
    }
}
