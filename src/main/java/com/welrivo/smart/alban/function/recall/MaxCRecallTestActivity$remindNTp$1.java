package com.welrivo.smart.alban.function.recall;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The test screen's template button: reminds with a random server content in the template. */
final class MaxCRecallTestActivity$remindNTp$1 implements Function2<Object, Continuation<? super Unit>, Object> {
    private final MaxCRecallTestActivity activity;
    private final String template;

    MaxCRecallTestActivity$remindNTp$1(MaxCRecallTestActivity activity, String template, Continuation<?> continuation) {
        this.activity = activity;
        this.template = template;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        activity.remindNTp(template);
        return Unit.INSTANCE;
    }
}
