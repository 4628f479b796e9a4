/*
 * Animator update listener that, on each frame, passes the animated Int value to
 * AppUtil.splitSizeDecimal. The value is replaced with 0 while isComplete is false and the value
 * is below 1000.
 */
package com.welrivo.smart.alban.function.clean.garbage

import android.animation.ValueAnimator
import com.welrivo.smart.alban.function.util.AppUtil

/**
 * 进度动画监听器
 */
class ProgressAnimatorListener(
    val isComplete: Boolean
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs an Int-valued animator, such as one made with ofInt. Any other type
        // throws ClassCastException.
        val animatedValue = animation.animatedValue as Int
        
        // 未完成且不足 1000 时显示 0，否则显示动画值
        val displayValue = if (isComplete || animatedValue >= 1000) {
            animatedValue
        } else {
            0
        }
        
        AppUtil.splitSizeDecimal(displayValue.toLong(), false)
    }

}
