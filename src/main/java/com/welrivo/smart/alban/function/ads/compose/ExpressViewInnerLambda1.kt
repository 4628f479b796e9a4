/*
 * Captures every argument of the page-name overload of ExpressViewInner, including the key and the
 * loading and ad-view slots, and replays them unchanged when a composition invokes it.
 */
package com.welrivo.smart.alban.function.ads.compose

import android.app.Activity
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ExpressViewInnerLambda1(
    private val adsPageName: String,
    private val activity: Activity,
    private val modifier: Modifier,
    private val key: Any,
    private val loadingContent: @Composable () -> Unit,
    private val adViewContent: @Composable (View) -> Unit
) {
    @Composable
    fun invoke() {
      ExpressViewInner(adsPageName, activity, modifier, key, loadingContent, adViewContent)
    }
  }
