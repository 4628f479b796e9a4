/*
 * Loading means incomplete with no error recorded, so any error ends loading before completion.
 */
package com.welrivo.smart.alban.function.ads.compose

internal class ExpressFragmentAdsResultImplIsLoading(
    private val impl: ExpressFragmentAdsResultImpl
) : () -> Boolean {
    override fun invoke(): Boolean = !impl.isComplete && impl.error.value == null
}
