/*
 * Acts as a view factory that ignores its Context and always returns the View it was built with.
 */
package com.welrivo.smart.alban.function.ads.compose

import android.content.Context
import android.view.View

internal class AdContentLambda1(
    private val adView: View
) : (Context) -> View {
    override fun invoke(context: Context): View {
      return adView
    }
  }
