/*
 * Holds the view model, modifier and masks needed to call SplashPage.progressBoxWidget again with
 * a new Composer. The stored changed mask is ORed with 1 and passed through updateChangedFlags,
 * and the default mask is passed unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.welrivo.smart.alban.function.splash

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * [SplashPage] 进度条布局函数的重组回调
 */
internal class SplashProgressBoxWidgetLambda(
    private val splashPage: SplashPage,
    private val viewModel: SplashViewModel,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultMask: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        splashPage.progressBoxWidget(
            updateChangedFlags(changed or 1), defaultMask, composer, modifier, viewModel
        )
    }
}
