/*
 * Runnable that applies one of three static rc methods to the stored rc instance. Id 0 calls rc.c,
 * id 1 calls rc.a, and any other id calls rc.b.
 */
package callbacks;

import com.inmobi.media.rc;

public final class RcTaskRunnable implements Runnable {
  // Selects the action to perform.
  public final int id;
  public final rc target;

  public RcTaskRunnable(final rc target, final int id) {
    super();
    this.id = id;
    this.target = target;
  }

  public final void run() {
    final int which = id;
    final rc target = this.target;
    switch (which) {
      case 0: {
        rc.c(target);
        break;
      }
      case 1: {
        rc.a(target);
        break;
      }
      default: {
        rc.b(target);
        break;
      }
    }
  }
}
