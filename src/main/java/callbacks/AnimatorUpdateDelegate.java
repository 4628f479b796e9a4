/*
 * Animator update listener that forwards each animation frame to a static method of N0, together
 * with the stored s7_2 target and view. Id 0 routes to N0.b, and any other id routes to N0.a.
 */
package callbacks;

import android.animation.ValueAnimator;
import android.view.View;

import com.inmobi.media.N0;
import com.inmobi.media.s7_2;

public final class AnimatorUpdateDelegate implements
  ValueAnimator.AnimatorUpdateListener {
  // Selects the action to perform.
  public final int id;
  public final s7_2 target;
  public final View view;

  public AnimatorUpdateDelegate(final s7_2 target, final View view, final int id) {
    super();
    this.id = id;
    this.target = target;
    this.view = view;
  }

  /**
   * Android calls this once per frame, so the chosen method runs repeatedly with the same target
   * and view but the current animator state.
   */
  public final void onAnimationUpdate(final ValueAnimator animator) {
    final int which = id;
    final View view = this.view;
    final s7_2 target = this.target;
    switch (which) {
      case 0: {
        N0.b(target, view, animator);
        break;
      }
      default: {
        N0.a(target, view, animator);
        break;
      }
    }
  }
}
