/*
 * Runnable that applies one of three static M5 methods to the stored M5 instance. Id 0 calls M5.b,
 * id 1 calls M5.a, and any other id calls M5.c.
 */
package callbacks;

import com.inmobi.media.M5;

public final class M5TaskRunnable implements Runnable {
  // Selects the action to perform.
  public final int id;
  public final M5 target;

  public M5TaskRunnable(final M5 target, final int id) {
    super();
    this.id = id;
    this.target = target;
  }

  public final void run() {
    final int which = id;
    final M5 target = this.target;
    switch (which) {
      case 0: {
        M5.b(target);
        break;
      }
      case 1: {
        M5.a(target);
        break;
      }
      default: {
        M5.c(target);
        break;
      }
    }
  }
}
