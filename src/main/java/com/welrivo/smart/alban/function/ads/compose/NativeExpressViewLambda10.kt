/*
 * Composable slot that renders the supplied View through adContent, passing 8 and ignoring its own
 * Int argument.
 */
package com.welrivo.smart.alban.function.ads.compose

import android.view.View
import androidx.compose.runtime.Composer

internal object NativeExpressViewLambda10 : (View, Composer, Int) -> Unit {
    override fun invoke(view: View, composer: Composer, i: Int) {
        view.adContent(composer, 8)
    }
}
