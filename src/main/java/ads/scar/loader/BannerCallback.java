/*
 * Groups a banner's AdEventListener, which is built with this holder and the value 2, with the
 * banner handler and a back-reference to its BannerAdLoader.
 */
package ads.scar.loader;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

import ads.scar.listener.AdEventListener;

public final class BannerCallback extends AdCallbackHolder {
  /**
   * Field initializers run before the constructor body, so bannerHandler and loader are still null
   * while AdEventListener is constructed.
   */
  public final AdEventListener adListener = new AdEventListener(this, 2);
  public final com.unity3d.scar.adapter.common.e_2 bannerHandler;
  public final BannerAdLoader loader;

  public BannerCallback(ScarBannerAdHandler handler, BannerAdLoader loader) {
    super(0);
    this.bannerHandler = handler;
    this.loader = loader;
  }

}
