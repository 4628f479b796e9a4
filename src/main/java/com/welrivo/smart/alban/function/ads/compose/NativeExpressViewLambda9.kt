/*
 * Composable slot that draws bigLoadingLottie with 0, whatever Int it receives.
 */
package com.welrivo.smart.alban.function.ads.compose

import androidx.compose.runtime.Composer

internal object NativeExpressViewLambda9 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) { bigLoadingLottie(composer, 0) }
}
