/*
 * Runnable that hands a stored WeakReference to N7 without dereferencing it, so the referent may
 * be garbage collected before run executes. Id 0 calls N7.b, and any other id calls N7.a.
 */
package callbacks;

import com.inmobi.media.N7;

import java.lang.ref.WeakReference;

public final class WeakReferenceTaskRunnable implements Runnable {
  // Selects the action to perform.
  public final int id;
  public final WeakReference reference;

  public WeakReferenceTaskRunnable(final int id, final WeakReference reference) {
    super();
    this.id = id;
    this.reference = reference;
  }

  public final void run() {
    final int which = id;
    final WeakReference reference = this.reference;
    switch (which) {
      case 0: {
        N7.b(reference);
        break;
      }
      default: {
        N7.a(reference);
        break;
      }
    }
  }
}
