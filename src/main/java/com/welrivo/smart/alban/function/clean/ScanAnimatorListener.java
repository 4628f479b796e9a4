/*
 * One animator listener serves two screens, and kind decides which. Kind 0 drives a
 * CleanCleanFragment; any other kind drives a MaxCFileScanActivity. For kind 0 only the end event
 * acts: it marks the view model's result as ready and posts to its clean-done live data whether
 * both the clean and the animation are finished. For the other kinds, start sets the scan progress
 * to 0 and end sets it to 80. The target is held as Object and cast according to kind, so a kind
 * that does not match its target throws ClassCastException.
 */
package com.welrivo.smart.alban.function.clean;

import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;

import androidx.lifecycle.MutableLiveData;

import com.welrivo.smart.alban.function.files.ui.MaxCFileScanActivity;

public final class ScanAnimatorListener implements Animator.AnimatorListener {
    /**
     * 0 selects the clean fragment path; every other value selects the file-scan activity path.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animation");
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                CleanViewModel viewModel = ((CleanCleanFragment) target).getViewModel();
                if (viewModel != null) {
                    // Starts true and is cleared below if either flag is false; because
                    // setResultReady(true) runs just before, whether the clean has finished
                    // decides it, provided isResultReady returns the value just set.
                    boolean ready = true;
                    viewModel.setResultReady(true);
                    String message = new StringBuilder("finish toResultActivity.postValue(")
                            .append(viewModel.isCleanFinished() && viewModel.isResultReady())
                            .append("}  3").toString();
                    System.out.println(message);
                    // The result page opens only once both the clean and the animation are done.
                    if (!viewModel.isCleanFinished() || !viewModel.isResultReady()) {
                        ready = false;
                    }
                    MutableLiveData toResultActivity = viewModel.getCleanDoneLiveData();
                    // Posts only when the value changes, so observers are not notified again with
                    // the same value.
                    if (!Intrinsics.areEqual(toResultActivity.getValue(), ready)) {
                        toResultActivity.postValue(ready);
                    }
                }

                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animation");
                ((MaxCFileScanActivity) target).updateProgress(80);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 0:
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animation");
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animation");
                ((MaxCFileScanActivity) this.target).updateProgress(0);
                return;
        }
    }

    public ScanAnimatorListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
