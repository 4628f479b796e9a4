/*
 * Packages a call to SplashPage.adBanner, with its modifier, view model and flag masks, as a
 * (Composer, Int) function so the banner can be run again with a new Composer. Each run ORs 1 into
 * the stored changed mask before passing it through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.welrivo.smart.alban.function.splash

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * [SplashPage] 广告位布局函数的重组回调
 */
internal class SplashAdBannerLambda(
    private val splashPage: SplashPage,
    private val modifier: Modifier,
    private val viewModel: SplashViewModel,
    private val changed: Int,
    private val defaultMask: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        splashPage.adBanner(
            changed = updateChangedFlags(changed or 1),
            defaultMask = defaultMask,
            composer = composer,
            modifier = modifier,
            viewModel = viewModel
        )
    }
}
