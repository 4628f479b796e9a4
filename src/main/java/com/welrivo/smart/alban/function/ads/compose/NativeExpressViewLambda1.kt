/*
 * Composable slot that draws smallLoadingLottie, ignoring its own Int argument and passing 0
 * instead.
 */
package com.welrivo.smart.alban.function.ads.compose

import androidx.compose.runtime.Composer

internal object NativeExpressViewLambda1 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) { smallLoadingLottie(composer, 0) }
}
