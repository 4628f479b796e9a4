/*
 * A coroutine block that shows its text as a short toast and returns Unit without suspending.
 */
package com.welrivo.smart.alban.function.util;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The block AppUtil.showToast launches on the main dispatcher: shows text as a short toast.
 */
public final class Toaster$toast$1 implements Function2<Object, Continuation<? super Unit>, Object> {
    public final Context context;
    public final String text;

    /**
     * The continuation is dropped; only the context and text are kept for invoke.
     */
    public Toaster$toast$1(Context context, String text, Continuation<? super Unit> continuation) {
        this.context = context;
        this.text = text;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        // A toast needs a thread with a Looper, and this relies on the main dispatcher the
        // launcher uses.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
