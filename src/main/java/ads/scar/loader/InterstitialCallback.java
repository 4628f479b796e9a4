/*
 * Groups the interstitial load listener that FullScreenAdLoader passes to InterstitialAd.load and
 * a FullScreenListener with the interstitial handler and the loader that owns this holder.
 */
package ads.scar.loader;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import ads.scar.listener.FullScreenListener;
import ads.scar.listener.InterstitialLoadListener;

public final class InterstitialCallback extends AdCallbackHolder {
  /**
   * The listeners get this holder while handler and loader are still null, because field
   * initializers run before the constructor body assigns them.
   */
  public final InterstitialLoadListener loadListener = new InterstitialLoadListener(this, 1);
  public final FullScreenListener showListener = new FullScreenListener(this, 2);
  public final ScarInterstitialAdHandler handler;
  public final FullScreenAdLoader loader;

  public InterstitialCallback(ScarInterstitialAdHandler handler, FullScreenAdLoader loader) {
    super(0);
    this.handler = handler;
    this.loader = loader;
  }
}
