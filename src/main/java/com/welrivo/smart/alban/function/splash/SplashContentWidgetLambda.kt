/*
 * Re-invokes SplashPage.contentWidget with a supplied Composer. Its arguments go in that method's
 * own order, with view model and composer first, then the flags: the changed mask with bit 1 ORed
 * in and run through updateChangedFlags, followed by the default mask.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.welrivo.smart.alban.function.splash

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * [SplashPage] 内容 Widget 布局函数的重组回调
 */
internal class SplashContentWidgetLambda(
    private val splashPage: SplashPage,
    private val viewModel: SplashViewModel,
    private val changed: Int,
    private val defaultMask: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        splashPage.contentWidget(
            viewModel, composer,
            updateChangedFlags(changed or 1),
            defaultMask
        )
    }
}
