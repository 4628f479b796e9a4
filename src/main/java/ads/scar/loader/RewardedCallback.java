/*
 * Groups the listeners for a rewarded ad: a load listener for RewardedAd.load, a reward listener
 * for RewardedAd.show, and a FullScreenListener. It also keeps the rewarded handler and the owning
 * loader.
 */
package ads.scar.loader;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import ads.scar.listener.FullScreenListener;
import ads.scar.listener.RewardedLoadListener;
import callback.IAdLoadCallback;

public final class RewardedCallback extends AdCallbackHolder {
  public final RewardedLoadListener loadListener = new RewardedLoadListener(this, 1);
  /**
   * Passed by FullScreenAdLoader.show2 as the reward callback. Like the other listeners, it is
   * built before handler and loader are assigned.
   */
  public final IAdLoadCallback rewardListener = new IAdLoadCallback(this, 21);
  public final FullScreenListener showListener = new FullScreenListener(this, 3);
  public final ScarRewardedAdHandler handler;
  public final FullScreenAdLoader loader;

  public RewardedCallback(ScarRewardedAdHandler handler, FullScreenAdLoader loader) {
    super(0);
    this.handler = handler;
    this.loader = loader;
  }
}
