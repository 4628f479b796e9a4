/*
 * Lets Retrofit adapt service methods declared as Call<MatrixResponse<T>>, where T is a
 * MessageNano subtype, passing the raw class of T to MatrixCallAdapter. Any other return type
 * yields null, so Retrofit tries its next factory.
 */
package com.zenralix.matrix.api

import com.google.protobuf.nano.MessageNano
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class MatrixCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {

        // Manually add some checks like retrofit2.CallAdapter
        if (Call::class.java != CallAdapter.Factory.getRawType(returnType)) {
            return null
        }

        // A raw Call stops here with null. Call<String> stops at the next check because String is
        // not parameterized, while Call<MatrixResponse<Foo>> with Foo extending MessageNano yields
        // MatrixCallAdapter(Foo::class.java).
        val callType = returnType as? ParameterizedType ?: return null

        // Call<Response<*>>
        val responseType = getParameterUpperBound(0, callType). let {
            it as? ParameterizedType
        } ?: return null

        if (!MatrixResponse::class.java.isAssignableFrom(getRawType(responseType))) {
            return null
        }

        val successType = getRawType(getParameterUpperBound(0, responseType))

        if (!MessageNano::class.java.isAssignableFrom(successType)) {
            return null
        }

        @Suppress("UNCHECKED_CAST")
        return MatrixCallAdapter(
            successType as Class<MessageNano>
        )
    }
}
