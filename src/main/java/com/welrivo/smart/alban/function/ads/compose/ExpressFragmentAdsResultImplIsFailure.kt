/*
 * Reports failure for the fragment result whenever its error state holds a non-null value.
 */
package com.welrivo.smart.alban.function.ads.compose

internal class ExpressFragmentAdsResultImplIsFailure(
    private val impl: ExpressFragmentAdsResultImpl
) : () -> Boolean {
    override fun invoke(): Boolean = impl.error.value != null
}
