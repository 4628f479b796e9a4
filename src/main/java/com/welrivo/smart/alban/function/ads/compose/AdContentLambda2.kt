/*
 * Posts a CleanViewModel2 runnable, built from the view, 400L and 0, onto that same view.
 */
package com.welrivo.smart.alban.function.ads.compose

import android.view.View

internal object AdContentLambda2 : (View) -> Unit {
    override fun invoke(view: View) {
      view.post(CleanViewModel2(view, 400L, 0))
    }
  }
