/*
 * Composable slot that shows smallLoadingLottie with 0, with its Int argument left unused.
 */
package com.welrivo.smart.alban.function.ads.compose

import androidx.compose.runtime.Composer

internal object NativeExpressViewLambda7 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) { smallLoadingLottie(composer, 0) }
}
