/*
 * True after completion when the result is null or loadedAd() gives null, and false before
 * completion.
 */
package com.welrivo.smart.alban.function.ads.compose

internal class ExpressFragmentAdsResultImplIsLoadAdFail(
    private val impl: ExpressFragmentAdsResultImpl
) : () -> Boolean {
    override fun invoke(): Boolean = impl.isComplete && impl.result.value?.loadedAd() == null
}
