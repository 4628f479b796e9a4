/*
 * Composable slot that renders the given View through adContent, always with 8 and never reading
 * i.
 */
package com.welrivo.smart.alban.function.ads.compose

import android.view.View
import androidx.compose.runtime.Composer

internal object NativeExpressViewLambda8 : (View, Composer, Int) -> Unit {
    override fun invoke(view: View, composer: Composer, i: Int) {
        view.adContent(composer, 8)
    }
}
