/*
 * Composable slot that draws smallLoadingLottie with 0, whatever Int value it receives from its
 * caller.
 */
package com.welrivo.smart.alban.function.ads.compose

import androidx.compose.runtime.Composer

internal object NativeExpressViewLambda3 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) { smallLoadingLottie(composer, 0) }
}
