package com.welrivo.smart.alban.function.ads.compose

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

// The slot contents of the native views in their compiled shape (the composer and the change
// flags passed explicitly), as the NativeExpressViewLambda classes call them.
private val smallLoadingSlot: @Composable () -> Unit = { SmallLoadingLottie() }
private val bigLoadingSlot: @Composable () -> Unit = { BigLoadingLottie() }
private val adContentSlot: @Composable (View) -> Unit = { AdContent(it) }

@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
internal fun smallLoadingLottie(composer: Composer, changed: Int) {
    (smallLoadingSlot as (Composer, Int) -> Unit)(composer, changed)
}

@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
internal fun bigLoadingLottie(composer: Composer, changed: Int) {
    (bigLoadingSlot as (Composer, Int) -> Unit)(composer, changed)
}

@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
internal fun View.adContent(composer: Composer, changed: Int) {
    (adContentSlot as (View, Composer, Int) -> Unit)(this, composer, changed)
}
