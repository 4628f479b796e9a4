/*
 * Base for the per-format callback holders: it keeps the load listener that AdLoader.load assigns
 * and a type fixed at construction.
 */
package ads.scar.loader;

import ads.scar.model.AdLoadListener;

public abstract class AdCallbackHolder {
  /**
   * Set by AdLoader.load only when a non-null callback is passed, so it stays null until then.
   */
  public AdLoadListener listener;
  public final int type;

  public AdCallbackHolder(int type) {
    this.type = type;
  }
}
