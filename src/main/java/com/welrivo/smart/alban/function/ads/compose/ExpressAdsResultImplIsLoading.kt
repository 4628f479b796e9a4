/*
 * Loading means not yet complete and no error recorded in the error state.
 */
package com.welrivo.smart.alban.function.ads.compose

internal class ExpressAdsResultImplIsLoading(
    private val impl: ExpressAdsResultImpl
) : () -> Boolean {
    override fun invoke(): Boolean = !impl.isComplete && impl.error.value == null
}
