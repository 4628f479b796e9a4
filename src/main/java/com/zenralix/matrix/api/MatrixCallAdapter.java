/*
 * Retrofit CallAdapter that wraps each Call in a MatrixCall bound to the success class given at
 * construction, and reports a response type built from this adapter.
 */
package com.zenralix.matrix.api;

import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public final class MatrixCallAdapter implements CallAdapter {
    public final Class successClass;

    public MatrixCallAdapter(final Class clazz) {
        this.successClass = clazz;
    }

    @Override
    public final Object adapt(final Call call) {
        Intrinsics.checkNotNullParameter(call, "call");
        return new MatrixCall(call, this.successClass);
    }

    @Override
    public final Type responseType() {
        return new MatrixCallAdapterResponseType(this);
    }
}
