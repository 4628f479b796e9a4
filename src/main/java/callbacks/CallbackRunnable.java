/*
 * Runnable holding a LaunchCallback and an id fixed at construction. Id 0 hands the callback to
 * P.b and id 1 hands it to P.a. Any other id calls the callback's invoke directly on the thread
 * that runs this.
 */
package callbacks;

import com.inmobi.media.P;

import functions.LaunchCallback;

public final class CallbackRunnable implements Runnable {
  // Selects the action to perform.
  public final int id;
  public final LaunchCallback callback;

  public CallbackRunnable(final LaunchCallback callback, final int id) {
    super();
    this.id = id;
    this.callback = callback;
  }

  public final void run() {
    final int which = id;
    final LaunchCallback callback = this.callback;
    switch (which) {
      case 0: {
        P.b(callback);
        break;
      }
      case 1: {
        P.a(callback);
        break;
      }
      default: {
        callback.invoke();
        break;
      }
    }
  }
}
