/*
 * Runnable that delivers a stored InMobiAdRequestStatus, together with an rc instance, to a static
 * rc method. Id 0 uses rc.a and any other id uses rc.b, both receiving the target first and the
 * status second.
 */
package callbacks;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.rc;

public final class RcStatusTaskRunnable implements Runnable {
  // Selects the action to perform.
  public final int id;
  public final rc target;
  public final InMobiAdRequestStatus status;

  public RcStatusTaskRunnable(
    final rc target,
    final InMobiAdRequestStatus status,
    final int id
  ) {
    super();
    this.id = id;
    this.target = target;
    this.status = status;
  }

  public final void run() {
    final int which = id;
    final InMobiAdRequestStatus status = this.status;
    final rc target = this.target;
    switch (which) {
      case 0: {
        // rc.a has several overloads; the InMobiAdRequestStatus argument type selects this one.
        rc.a(target, status);
        break;
      }
      default: {
        rc.b(target, status);
        break;
      }
    }
  }
}
