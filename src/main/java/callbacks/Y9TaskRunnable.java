/*
 * Runnable that pairs a OneArgFunction with a Y9 instance and forwards both to a static method
 * chosen by the id. Id 0 goes to V9.a, id 1 to Y9.b, and any other id to Y9.a. The function is
 * always the first argument.
 */
package callbacks;

import com.inmobi.media.V9;
import com.inmobi.media.Y9;

import functions.OneArgFunction;

public final class Y9TaskRunnable implements Runnable {
  // Selects the action to perform.
  public final int id;
  public final OneArgFunction function;
  public final Y9 target;

  public Y9TaskRunnable(final OneArgFunction function, final Y9 target, final int id) {
    super();
    this.id = id;
    this.function = function;
    this.target = target;
  }

  public final void run() {
    final int which = id;
    final Y9 target = this.target;
    final OneArgFunction function = this.function;
    switch (which) {
      case 0: {
        V9.a(function, target);
        break;
      }
      case 1: {
        Y9.b(function, target);
        break;
      }
      default: {
        Y9.a(function, target);
        break;
      }
    }
  }
}
