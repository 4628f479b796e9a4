/*
 * Posts a CleanViewModel2 runnable, built from the layout, 400L and 0, to the given FrameLayout's
 * message queue.
 */
package com.welrivo.smart.alban.function.ads.compose

import android.widget.FrameLayout

internal object AdFragmentLayoutPost : (FrameLayout) -> Unit {
    override fun invoke(it: FrameLayout) {
        it.post(CleanViewModel2(it, 400L, 0))
    }
}
