/*
 * Stores the full argument set of the page-name ExpressViewInner overload (page name, Activity,
 * Modifier, key and both content slots) and forwards all of it unchanged on invoke.
 */
package com.welrivo.smart.alban.function.ads.compose

import android.app.Activity
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ExpressViewInnerLambda2(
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
