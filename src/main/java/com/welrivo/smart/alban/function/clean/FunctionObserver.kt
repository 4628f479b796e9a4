/*
 * Wraps a Kotlin function as a LiveData Observer that calls it with each new value. Equality and
 * hash go by the wrapped function, so two wrappers around the same function instance compare
 * equal.
 */
package com.welrivo.smart.alban.function.clean

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Any?, private val kind: Int) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        when (kind) {
            else -> {
                return other is Observer<*> && other is FunctionAdapter &&
                        function == other.getFunctionDelegate()
            }
        }

    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode() = function.hashCode()
}
