/*
 * Composable slot that draws bigLoadingLottie, passing 0 and ignoring the Int argument.
 */
package com.welrivo.smart.alban.function.ads.compose

import androidx.compose.runtime.Composer

internal object NativeExpressViewLambda5 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) { bigLoadingLottie(composer, 0) }
}
