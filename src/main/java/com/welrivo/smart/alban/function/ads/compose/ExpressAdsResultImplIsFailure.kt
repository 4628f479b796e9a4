/*
 * Reports failure whenever the wrapped result's error state holds any non-null value.
 */
package com.welrivo.smart.alban.function.ads.compose

internal class ExpressAdsResultImplIsFailure(
    private val impl: ExpressAdsResultImpl
) : () -> Boolean {
    override fun invoke(): Boolean = impl.error.value != null
}
