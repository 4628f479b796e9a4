/*
 * Runnable that defers one of two static calls on q1_2, passing the stored target and ad meta info
 * when it runs. Id 0 runs q1_2.b, and every other value, negatives included, runs q1_2.a.
 */
package callbacks;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.q1_2;

public final class AdMetaTaskRunnable implements Runnable {
  // Selects the action to perform.
  public final int id;
  public final q1_2 target;
  public final AdMetaInfo adMetaInfo;

  /**
   * The id comes last in the argument list, after the two values that are forwarded.
   */
  public AdMetaTaskRunnable(
    final q1_2 target,
    final AdMetaInfo adMetaInfo,
    final int id
  ) {
    super();
    this.id = id;
    this.target = target;
    this.adMetaInfo = adMetaInfo;
  }

  public final void run() {
    final int which = id;
    final AdMetaInfo adMetaInfo = this.adMetaInfo;
    final q1_2 target = this.target;
    switch (which) {
      case 0: {
        q1_2.b(target, adMetaInfo);
        break;
      }
      default: {
        q1_2.a(target, adMetaInfo);
        break;
      }
    }
  }
}
