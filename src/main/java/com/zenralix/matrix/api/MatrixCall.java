/*
 * Wraps a Retrofit Call so that its result arrives asynchronously as a MatrixResponse, with the
 * payload decoded into successClass. Cancellation, state, request and timeout go to the wrapped
 * call. Clone wraps the copy with the same successClass so that it decodes the same way. Only
 * enqueue is supported, and execute always throws.
 */
package com.zenralix.matrix.api;

import kotlin.jvm.internal.Intrinsics;
import com.google.protobuf.nano.MessageNano;

import f.e_2;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import okhttp3.Request;

import okio.Timeout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MatrixCall implements Call {
    public final Call delegate;
    /**
     * Must be a MessageNano subclass with an accessible no-argument constructor, because enqueue
     * instantiates it on every call.
     */
    public final Class successClass;

    public MatrixCall(Call call, Class clazz) {
        Intrinsics.checkNotNullParameter(call, "delegate");
        Intrinsics.checkNotNullParameter(clazz, "successClass");
        this.delegate = call;
        this.successClass = clazz;
    }

    @Override
    public final void cancel() {
        this.delegate.cancel();
    }

    @Override
    public final void enqueue(Callback callback) {
        try {
            Intrinsics.checkNotNullParameter(callback, "callback");
            // A new empty response and a new template message are made on each enqueue, so
            // separate calls never share decoded state.
            MatrixResponse matrixResponse = new MatrixResponse<>();
            // Fails with InstantiationException or IllegalAccessException for a class without a
            // usable no-arg constructor, and with ClassCastException if the class is not a
            // MessageNano.
            MessageNano instance = (MessageNano) this.successClass.newInstance();
            // The work is handed off with a scope built on Dispatchers.getIO(). The lambda runs
            // MatrixCallEnqueue with this call, the response, the caller's callback and the
            // template.
            e_2.W(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null, (scope, continuation) -> { new MatrixCallEnqueue(this, matrixResponse, callback, instance).run(); return kotlin.Unit.INSTANCE; }, 3);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final Response execute() {
        throw new UnsupportedOperationException("MatrixResponse not support execute");
    }

    @Override
    public final boolean isCanceled() {
        return this.delegate.isCanceled();
    }

    @Override
    public final boolean isExecuted() {
        return this.delegate.isExecuted();
    }

    @Override
    public final Request request() {
        Request request = this.delegate.request();
        Intrinsics.checkNotNullExpressionValue(request, "delegate.request()");
        return request;
    }

    @Override
    public final Timeout timeout() {
        Timeout timeout = this.delegate.timeout();
        Intrinsics.checkNotNullExpressionValue(timeout, "delegate.timeout()");
        return timeout;
    }

    @Override
    public final Call clone() {
        Call call = this.delegate.clone();
        Intrinsics.checkNotNullExpressionValue(call, "delegate.clone()");
        return new MatrixCall(call, this.successClass);
    }

    // Rethrows checked exceptions (e.g. from newInstance()) without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
