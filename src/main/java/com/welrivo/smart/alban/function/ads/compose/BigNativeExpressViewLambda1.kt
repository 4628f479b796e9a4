/*
 * Captures a page name, Activity and Modifier so a later composition can pass them unchanged to
 * the page-name overload of BigNativeExpressView.
 */
package com.welrivo.smart.alban.function.ads.compose

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class BigNativeExpressViewLambda1(
    private val adsPageName: String,
    private val activity: Activity,
    private val modifier: Modifier
) {
    @Composable
    fun invoke() {
      BigNativeExpressView(adsPageName, activity, modifier)
    }
  }
