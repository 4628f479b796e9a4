/*
 * Runnable that stores a string, a flag, an N4 and an L1 at construction. When run, it forwards
 * all four unchanged and in that order to a static method of h2_2. Id 0 selects h2_2.b, and any
 * other id selects h2_2.a. Because every field is final, repeated runs pass identical arguments.
 */
package callbacks;

import com.inmobi.media.L1;
import com.inmobi.media.N4;
import com.inmobi.media.h2_2;

public final class H2TaskRunnable implements Runnable {
  // Selects the action to perform.
  public final int id;
  public final String text;
  public final boolean flag;
  public final N4 component;
  public final L1 handler;

  public H2TaskRunnable(
    final String text,
    final boolean flag,
    final N4 component,
    final L1 handler,
    final int id
  ) {
    super();
    this.id = id;
    this.text = text;
    this.flag = flag;
    this.component = component;
    this.handler = handler;
  }

  public final void run() {
    final int which = id;
    final boolean flag = this.flag;
    final String text = this.text;
    final L1 handler = this.handler;
    final N4 component = this.component;
    switch (which) {
      case 0: {
        h2_2.b(text, flag, component, handler);
        break;
      }
      default: {
        h2_2.a(text, flag, component, handler);
        break;
      }
    }
  }
}
