/*
 * Runs a LaunchCallback once an Animator ends; the success paths for every kind value are
 * identical.
 */
package com.welrivo.smart.alban.function.simplify;

import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import functions.LaunchCallback;


public final class AnimationEndCallback extends AnimatorListenerAdapter {

    public final LaunchCallback endAction;
    public final int kind;

    public AnimationEndCallback(LaunchCallback endAction, int kind) {
        this.kind = kind;
        this.endAction = endAction;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        // Each branch checks that animation is non-null, calls the base method, then invokes
        // endAction.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                super.onAnimationEnd(animation);
                this.endAction.invoke();
                break;
            default:
                Intrinsics.checkNotNullParameter(animation, "animation");
                super.onAnimationEnd(animation);
                this.endAction.invoke();
                break;
        }
    }
}
