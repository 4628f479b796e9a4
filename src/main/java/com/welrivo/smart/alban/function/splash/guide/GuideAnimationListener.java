/*
 * Switches a NoobGuideScanFragment from its scan view to its result view when the watched
 * animation ends. The steps run in a fixed order: clear the animation on the scan layout's primary
 * view and hide it, show the display layout and layout, then hide titleText and show resultText.
 * fragment.binding is read again before each step. A null binding throws
 * UninitializedPropertyAccessException, and the steps after it do not run.
 */
package com.welrivo.smart.alban.function.splash.guide;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import guidebinding.NoobGuideScanBinding;
import kotlin.jvm.internal.Intrinsics;
import displaybinding.ScanDisplayBinding;
import scanbinding.ScanLayoutBinding;

public final class GuideAnimationListener implements Animation.AnimationListener {

    /**
     * The binding is read through the fragment when the animation ends, not captured here, so the
     * listener uses whatever binding the fragment holds at that moment.
     */
    public final NoobGuideScanFragment fragment;

    public GuideAnimationListener(NoobGuideScanFragment fragment) {
        this.fragment = fragment;
    }

    public void onAnimationEnd(Animation animation) {
        NoobGuideScanFragment fragment = this.fragment;
        NoobGuideScanBinding binding = fragment.binding;
        if (binding == null) {
            // Kotlin's lateinit check throws here, so the throw null that follows is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            ((ConstraintLayout) ((ScanLayoutBinding) binding.constraintLayoutScan).primary).clearAnimation();
            binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                ((ConstraintLayout) ((ScanLayoutBinding) binding.constraintLayoutScan).primary).setVisibility(View.GONE);
                binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    ((ConstraintLayout) ((ScanDisplayBinding) binding.constraintLayoutDisplay).root).setVisibility(View.VISIBLE);
                    binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        ((LinearLayout) binding.layout).setVisibility(View.VISIBLE);
                        binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } else {
                            ((TextView) binding.titleText).setVisibility(View.GONE);
                            binding = fragment.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            } else {
                                ((TextView) binding.resultText).setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Start and repeat need no work, because only the end changes the layout.
     */
    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
