/*
 * Runnable that applies a static ya method to the stored ya instance: id 0 calls ya.a and every
 * other id calls ya.b.
 */
package callbacks;

import com.inmobi.media.ya;

public final class YaTaskRunnable implements Runnable {
  // Selects the action to perform.
  public final int id;
  public final ya target;

  /**
   * The id comes first here, before the target, so argument order differs from the runnables that
   * take the id last.
   */
  public YaTaskRunnable(final int id, final ya target) {
    super();
    this.id = id;
    this.target = target;
  }

  public final void run() {
    final int which = id;
    final ya target = this.target;
    switch (which) {
      case 0: {
        ya.a(target);
        break;
      }
      default: {
        ya.b(target);
        break;
      }
    }
  }
}
