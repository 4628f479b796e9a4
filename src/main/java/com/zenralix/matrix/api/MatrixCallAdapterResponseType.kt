/*
 * Describes MatrixResponse<successClass> at runtime with no owner type, so it passes the checks in
 * MatrixConverterFactory.responseBodyConverter.
 */
package com.zenralix.matrix.api

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class MatrixCallAdapterResponseType(private val adapter: MatrixCallAdapter) : ParameterizedType {

    override fun getActualTypeArguments(): Array<Type> {
        return arrayOf<Type>(adapter.successClass)
    }

    override fun getOwnerType(): Type? {
        return null
    }

    override fun getRawType(): Type {
        return MatrixResponse::class.java
    }
}
