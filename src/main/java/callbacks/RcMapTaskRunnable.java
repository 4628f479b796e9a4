/*
 * Runnable that passes a stored rc instance and a raw Map to a static rc method when it runs. Id 0
 * calls rc.a and any other id calls rc.b, both with the target first and the map second.
 */
package callbacks;

import com.inmobi.media.rc;

import java.util.Map;

public final class RcMapTaskRunnable implements Runnable {
  // Selects the action to perform.
  public final int id;
  public final rc target;
  public final Map map;

  public RcMapTaskRunnable(
    final rc target,
    final Map map,
    final int id
  ) {
    super();
    this.id = id;
    this.target = target;
    this.map = map;
  }

  public final void run() {
    final int which = id;
    final Map map = this.map;
    final rc target = this.target;
    switch (which) {
      case 0: {
        rc.a(target, map);
        break;
      }
      default: {
        rc.b(target, map);
        break;
      }
    }
  }
}
