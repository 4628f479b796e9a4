/*
 * Reports success whenever the fragment result state is non-null, without checking isComplete.
 */
package com.welrivo.smart.alban.function.ads.compose

internal class ExpressFragmentAdsResultImplIsSuccess(
    private val impl: ExpressFragmentAdsResultImpl
) : () -> Boolean {
    override fun invoke(): Boolean = impl.result.value != null
}
