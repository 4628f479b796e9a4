/*
 * Loads a banner into an AdView that is created once per loader and added to the given container
 * when loadAd runs. The request comes from the AdHandler path (requestType 0). The BannerCallback
 * made in the constructor supplies the AdListener, so loadAd relies on callback being that class.
 */
package ads.scar.loader;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

import ads.scar.model.AdConfig;
import ads.scar.request.AdHandler;

public final class BannerAdLoader extends AdLoader {
  public final RelativeLayout container;
  public final AdView adView;
  public final int width;
  public final int height;

  public BannerAdLoader(Context context, RelativeLayout container, AdHandler adHandler,
                 AdConfig config, int width, int height,
                 com.unity3d.scar.adapter.common.b scarListener,
                 ScarBannerAdHandler bannerHandler) {
    super(context, config, adHandler, scarListener, 0);
    this.container = container;
    this.width = width;
    this.height = height;
    this.adView = new AdView(context);
    // Created after adView so the holder and its listener exist before any load is started.
    this.callback = new BannerCallback(bannerHandler, this);
  }

  @Override
    public final void loadAd(AdRequest request) {
      // A null container makes the load a silent no-op; adView is always built in the constructor,
      // so that half never skips it here.
      if (container == null || adView == null) {
        return;
      }
      // Size, unit id and listener are all set before adView.loadAd, so the listener is attached
      // before the request is sent.
      container.addView(adView);
      adView.setAdSize(new AdSize(width, height));
      adView.setAdUnitId(config.adUnitId);
      adView.setAdListener(((BannerCallback) callback).adListener);
      adView.loadAd(request);
    }
}
