package com.airbnb.lottie;

import android.animation.ValueAnimator;

import com.welrivo.smart.alban.function.clean.notification.NotificationGuideFragment;

/**
 * The app's merged animator update listener, by kind. Kind 5: the notification guide's counter
 * follows the animated value.
 */
public final class o_2 implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public o_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 5:
                ((NotificationGuideFragment) target).getProgress().setIntValue((Integer) animation.getAnimatedValue());
                break;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
