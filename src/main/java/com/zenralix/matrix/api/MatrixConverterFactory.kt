package com.zenralix.matrix.api

import com.google.protobuf.nano.MessageNano
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Both directions build the body converter (MatrixBodyConverter, merged into s_2 in the original)
 * from a MessageNano class. The second argument is 0 for request bodies
 * and 1 for response bodies.
 */
class MatrixConverterFactory : Converter.Factory() {
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // The request body type itself must be a MessageNano. Other types are left to later
        // converters.
        if (!MessageNano::class.java.isAssignableFrom(getRawType(type))) {
            return null
        }

        @Suppress("UNCHECKED_CAST")
        return MatrixBodyConverter<Any, RequestBody>(
            getRawType(type) as Class<MessageNano>,
            0
        )
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // The converter is chosen for MatrixResponse<T> but is built from T's class, not from
        // MatrixResponse.
        if (!MatrixResponse::class.java.isAssignableFrom(getRawType(type))) {
            return null // Not a response type matrix requires.
        }

        // A raw MatrixResponse gives no converter because T cannot be known.
        if (type !is ParameterizedType) {
            return null // No parameterized Response type.
        }

        val successType = getRawType(getParameterUpperBound(0, type))

        if (!MessageNano::class.java.isAssignableFrom(successType)) {
            return null // Not a response with protobuf impl.
        }

        @Suppress("UNCHECKED_CAST")
        return MatrixBodyConverter<ResponseBody, Any>(
            successType as Class<MessageNano>,
            1
        )
    }
}
