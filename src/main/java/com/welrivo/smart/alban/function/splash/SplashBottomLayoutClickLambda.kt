/*
 * When invoked, sets the splash view model's navigation result to the idle state.
 */
package com.welrivo.smart.alban.function.splash

/**
 * [SplashPage.splashBottomLayout] 中的回调，设置导航结果
 */
internal class SplashBottomLayoutClickLambda(private val viewModel: SplashViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.navigationResult.value = SplashIdleState.INSTANCE
    }
}
