/*
 * Composable slot that renders the given View via adContent with a fixed 8, leaving the i argument
 * unused.
 */
package com.welrivo.smart.alban.function.ads.compose

import android.view.View
import androidx.compose.runtime.Composer

internal object NativeExpressViewLambda4 : (View, Composer, Int) -> Unit {
    override fun invoke(view: View, composer: Composer, i: Int) {
        view.adContent(composer, 8)
    }
}
