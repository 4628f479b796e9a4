/*
 * Stateless composable wrapper that only calls SmallLoadingLottie.
 */
package com.welrivo.smart.alban.function.ads.compose

import androidx.compose.runtime.Composable

internal class SmallLoadingLottieLambda1(
) {
    @Composable
    fun invoke() {
      SmallLoadingLottie()
    }
  }
