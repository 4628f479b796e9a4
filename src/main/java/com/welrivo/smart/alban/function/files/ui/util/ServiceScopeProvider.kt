/*
 * Each call asks KotlinHelpers.createScope for a scope that runs on Dispatchers.IO combined with
 * the element from t_2.d().
 */
package com.welrivo.smart.alban.function.files.ui.util

import helpers.KotlinHelpers
import kotlin.reflect.jvm.internal.impl.descriptors.t_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal object ServiceScopeProvider : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return KotlinHelpers.createScope(Dispatchers.IO + t_2.d())
    }
}
