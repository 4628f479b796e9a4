/*
 * Loads and shows either an interstitial or a rewarded ad with one class; the constructor that is
 * used fixes adType and creates the matching holder, InterstitialCallback or RewardedCallback.
 * loadAd passes the holder's load listener to the library's static load call. show2 expects the
 * loaded ad to have been stored through setListener beforehand. Both constructors use the
 * AdHandler request path (requestType 0).
 */
package ads.scar.loader;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import ads.scar.model.AdConfig;
import ads.scar.model.IAdShowCallback;
import ads.scar.request.AdHandler;

public final class FullScreenAdLoader extends AdLoader implements IAdShowCallback {

  // 0 for interstitial ads, 1 for rewarded ads
  public final int adType;

  public FullScreenAdLoader(Context context, AdHandler adHandler,
                     AdConfig config,
                     com.unity3d.scar.adapter.common.b scarListener, ScarInterstitialAdHandler handler) {
    super(context, config, adHandler, scarListener, 0);
    // Set together with an InterstitialCallback, so each later cast on callback matches adType.
    this.adType = 0;
    this.callback = new InterstitialCallback(handler, this);
  }

  public FullScreenAdLoader(Context context, AdHandler adHandler,
                     AdConfig config,
                     com.unity3d.scar.adapter.common.b scarListener, ScarRewardedAdHandler handler) {
    super(context, config, adHandler, scarListener, 0);
    // Rewarded ads pair adType 1 with a RewardedCallback; any adType other than 0 takes the
    // rewarded branches below.
    this.adType = 1;
    this.callback = new RewardedCallback(handler, this);
  }

  @Override
    public final void loadAd(AdRequest request) {
      switch (adType) {
        case 0:
          // The library calls back on the holder's loadListener, which is how the outcome of the
          // load reaches the rest of the code.
          InterstitialAd.load(context, config.adUnitId, request, ((InterstitialCallback) callback).loadListener);
        break;
        default:
          RewardedAd.load(context, config.adUnitId, request, ((RewardedCallback) callback).loadListener);
        break;
      }
    }

  @Override
  public final void show2(Activity activity) {
      switch (adType) {
        case 0:
          if (super.listener != null) {
            var ad = (InterstitialAd) super.listener;
            ad.show(activity);
          } else {
            scarListener.handleError(com.unity3d.scar.adapter.common.a_2.a(this.config));
          }
          break;
        default:
          if (super.listener != null) {
            var ad = (RewardedAd) super.listener;
            var callback2 = (RewardedCallback) this.callback;
            // The rewarded show also takes the holder's rewardListener, which the library uses as
            // the user-earned-reward listener.
            ad.show(activity, callback2.rewardListener);
          } else {
            scarListener.handleError(com.unity3d.scar.adapter.common.a_2.a(this.config));
          }
          break;
      }
    }

}
