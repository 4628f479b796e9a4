/*
 * Composable wrapper that renders the captured View through AdContent each time invoke runs.
 */
package com.welrivo.smart.alban.function.ads.compose

import android.view.View
import androidx.compose.runtime.Composable

internal class AdContentLambda3(
    private val adView: View
) {
    @Composable
    fun invoke() {
      AdContent(adView)
    }
  }
