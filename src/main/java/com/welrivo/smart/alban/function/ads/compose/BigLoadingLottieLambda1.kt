/*
 * Stateless composable wrapper whose only work is calling BigLoadingLottie.
 */
package com.welrivo.smart.alban.function.ads.compose

import androidx.compose.runtime.Composable

internal class BigLoadingLottieLambda1(
) {
    @Composable
    fun invoke() {
      BigLoadingLottie()
    }
  }
