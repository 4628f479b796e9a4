/*
 * Composable slot that hands the given View to adContent with the composer, always passing 8
 * regardless of i.
 */
package com.welrivo.smart.alban.function.ads.compose

import android.view.View
import androidx.compose.runtime.Composer

internal object NativeExpressViewLambda2 : (View, Composer, Int) -> Unit {
    override fun invoke(view: View, composer: Composer, i: Int) {
        view.adContent(composer, 8)
    }
}
