/*
 * Builds an AdRequest from the configured ad string and hands it to the subclass's loadAd, which
 * starts the real load. requestType picks how the request is built: 0 delegates to an AdHandler,
 * and any other value builds it inline from an AdRequestFactory, so adHandler must be of the
 * matching class. Subclass constructors must set callback before load is called with a non-null
 * callback. setListener stores the loaded ad that FullScreenAdLoader.show2 later reads.
 */
package ads.scar.loader;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import ads.scar.info.SdkInfo;
import ads.scar.model.AdConfig;
import ads.scar.request.AdHandler;
import ads.scar.signal.AdRequestFactory;
import callback.IAdLoadCallback;

public abstract class AdLoader {
  public final Context context;
  /**
   * Declared as Object because its class depends on requestType: it is cast to AdHandler for 0 and
   * to AdRequestFactory otherwise.
   */
  public final Object adHandler;
  public final com.unity3d.scar.adapter.common.b scarListener;
  public final AdConfig config;
  public final int requestType;

  /**
   * Holds the loaded ad object; FullScreenAdLoader.show2 casts it to InterstitialAd or RewardedAd
   * and reports an error while it is null.
   */
  public Object listener;
  /**
   * Per-format holder set by the subclass constructor; the subclasses cast it back to their own
   * holder class when wiring listeners.
   */
  public AdCallbackHolder callback;

  public AdLoader(Context context, AdConfig config, Object adHandler, com.unity3d.scar.adapter.common.b scarListener, int requestType) {
    this.context = context;
    this.config = config;
    this.adHandler = adHandler;
    this.scarListener = scarListener;
    this.requestType = requestType;
  }

  /**
   * The given callback is put on the holder before loadAd starts, so it is in place for the load;
   * a null callback leaves any earlier one on the holder unchanged.
   */
  public final void load(IAdLoadCallback callback) {
    AdRequest request;
    switch (requestType) {
      case 0:
        request = ((AdHandler) adHandler).buildAdRequest(config.adString);
        break;
      default: {
        // Build the request here, attaching the ad string only when one is present
        AdRequestFactory factory = (AdRequestFactory) adHandler;
        String adString = config.adString;
        SdkInfo sdkInfo = factory.sdkInfo;
        AdRequest.Builder builder = new AdRequest.Builder().setRequestAgent(sdkInfo.requestAgent);
        Bundle bundle = new Bundle();
        // The query_info_type extra is attached through the AdMob adapter's network extras bundle,
        // which AdMobAdapter.class keys.
        bundle.putString("query_info_type", "requester_type_5");
        builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        if (adString.isEmpty()) {
          request = builder.build();
        } else {
          request = builder.setAdString(adString).build();
        }
        break;
      }
    }
    if (callback != null) {
      this.callback.listener = callback;
    }
    loadAd(request);
  }

  public abstract void loadAd(AdRequest request);

  public final void setListener(Object listener) {
    this.listener = listener;
  }
}
