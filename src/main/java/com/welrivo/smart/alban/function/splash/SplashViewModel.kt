/*
 * Holds the splash screen's state across recompositions: a progress value, the ad result, and a
 * LiveData that announces navigation. animateProgress drives progress toward 100 through a
 * ValueAnimator. onCleared pauses the animator set, then detaches and cancels that animator.
 */
package com.welrivo.smart.alban.function.splash

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welrivo.smart.alban.function.ads.compose.ExpressFragmentAdsResultImpl
import com.welrivo.smart.alban.function.simplify.AnimationEndCallback

/**
 * 闪屏 ViewModel
 */
class SplashViewModel : ViewModel() {
    // 动画
    val animatorSet by lazy { AnimatorSet() }
    // 进度
    val progress = mutableFloatStateOf(0f)
    // 广告状态
    val adState = mutableStateOf(ExpressFragmentAdsResultImpl())
    // 监听导航条件
    val navigationResult = MutableLiveData<SplashState>()
    // 当前进度动画
    private var progressAnimator: ValueAnimator? = null

    /**
     * @param duration 动画持续时长，为 0 时直接回调 [onEnd]
     */
    fun animateProgress(duration: Long, onEnd: () -> Unit) {
        // A zero duration runs onEnd at once and leaves progress unchanged.
        if (duration == 0L) {
            onEnd.invoke()
            return
        }
        com.bumptech.glide.e_2.f(animatorSet)
        // The animation starts from the current progress, so a later call continues from where the
        // bar already is rather than from 0.
        val animator = ValueAnimator.ofFloat(progress.floatValue, 100f).apply {
            this.duration = duration
            com.bumptech.glide.e_2.f(this)
            // 更新
            addUpdateListener(SplashAnimatorListener(this@SplashViewModel, 2))
            // 结束
            addListener(AnimationEndCallback(onEnd, 1))
        }
        progressAnimator = animator
        animator.start()
    }

    /** The bottom link (privacy policy) was tapped. */
    fun bottomLinkClick() {
        // This assigns LiveData.value, so it must be called on the main thread.
        SplashBottomLayoutClickLambda(this).invoke()
    }

    public override fun onCleared() {
        super.onCleared()
        animatorSet.pause()
        // Listeners are removed before cancel, because ValueAnimator.cancel also fires end
        // callbacks and would otherwise run onEnd after the view model is cleared.
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
    }
}
