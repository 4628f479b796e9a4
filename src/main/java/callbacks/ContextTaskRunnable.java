/*
 * Runnable that runs one static routine on a stored Context when it is executed. Id 0 calls K9.a,
 * id 1 calls yc.b, and every other id calls yc.d. Each one receives the same context.
 */
package callbacks;

import android.content.Context;

import com.inmobi.media.K9;
import com.inmobi.media.yc;

public final class ContextTaskRunnable implements Runnable {
  // Selects the action to perform.
  public final int id;
  public final Context context;

  public ContextTaskRunnable(final Context context, final int id) {
    super();
    this.id = id;
    this.context = context;
  }

  public final void run() {
    final int which = id;
    final Context context = this.context;
    switch (which) {
      case 0: {
        K9.a(context);
        break;
      }
      case 1: {
        yc.b(context);
        break;
      }
      default: {
        yc.d(context);
        break;
      }
    }
  }
}
