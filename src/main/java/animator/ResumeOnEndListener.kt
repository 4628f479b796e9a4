package animator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Resumes a suspended caller with true once its animation ends (or is cancelled). */
class ResumeOnEndListener(
    private val continuation: CancellableContinuation<Boolean>,
    private val kind: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (continuation.isActive) {
            continuation.resume(true)
        }
    }
}
