/*
 * Reports success whenever the wrapped result's result state holds a non-null value.
 */
package com.welrivo.smart.alban.function.ads.compose

internal class ExpressAdsResultImplIsSuccess(
    private val impl: ExpressAdsResultImpl
) : () -> Boolean {
    override fun invoke(): Boolean = impl.result.value != null
}
