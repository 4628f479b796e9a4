/*
 * Stores the arguments for SplashPage.splashBottomLayout so it can be called again with whatever
 * Composer is supplied. The changed mask gets its lowest bit set and goes through
 * updateChangedFlags. The arguments are passed positionally, in the order that method declares.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.welrivo.smart.alban.function.splash

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * [SplashPage] 底部布局函数的重组回调
 */
internal class SplashBottomLayoutLambda(
    private val splashPage: SplashPage,
    private val modifier: Modifier,
    private val viewModel: SplashViewModel,
    private val changed: Int,
    private val defaultMask: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        splashPage.splashBottomLayout(
            updateChangedFlags(changed or 1),
            defaultMask,
            composer,
            modifier,
            viewModel
        )
    }
}
