/*
 * Replays a Modifier, background resource id and ratio into LoadingLottie when the composition
 * invokes it.
 */
package com.welrivo.smart.alban.function.ads.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class LoadingLottieLambda2(
    private val modifier: Modifier,
    private val bgRes: Int,
    private val ratio: Float
) {
    @Composable
    fun invoke() {
      LoadingLottie(modifier, bgRes, ratio)
    }
  }
