/*
 * Composable slot that passes the supplied View and composer to adContent with 8, so i has no
 * effect.
 */
package com.welrivo.smart.alban.function.ads.compose

import android.view.View
import androidx.compose.runtime.Composer

internal object NativeExpressViewLambda6 : (View, Composer, Int) -> Unit {
    override fun invoke(view: View, composer: Composer, i: Int) {
        view.adContent(composer, 8)
    }
}
