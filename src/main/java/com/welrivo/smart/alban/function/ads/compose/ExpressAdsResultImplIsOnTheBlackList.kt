/*
 * True only when the recorded error is a BlackListException, so other errors give false.
 */
package com.welrivo.smart.alban.function.ads.compose

internal class ExpressAdsResultImplIsOnTheBlackList(
    private val impl: ExpressAdsResultImpl
) : () -> Boolean {
    override fun invoke(): Boolean = impl.error.value is BlackListException
}
