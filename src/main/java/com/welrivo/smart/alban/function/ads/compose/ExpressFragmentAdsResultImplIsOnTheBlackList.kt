/*
 * True only for a BlackListException error on the fragment result, so other errors or no error
 * give false.
 */
package com.welrivo.smart.alban.function.ads.compose

internal class ExpressFragmentAdsResultImplIsOnTheBlackList(
    private val impl: ExpressFragmentAdsResultImpl
) : () -> Boolean {
    override fun invoke(): Boolean = impl.error.value is BlackListException
}
