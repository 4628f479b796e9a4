/*
 * Captures a page name, Activity and Modifier and replays them into the SmallNativeExpressView
 * overload that loads by page name.
 */
package com.welrivo.smart.alban.function.ads.compose

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SmallNativeExpressViewLambda1(
    private val adsPageName: String,
    private val activity: Activity,
    private val modifier: Modifier
) {
    @Composable
    fun invoke() {
      SmallNativeExpressView(adsPageName, activity, modifier)
    }
  }
