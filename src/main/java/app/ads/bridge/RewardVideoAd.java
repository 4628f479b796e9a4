/*
 * Wraps a TradPlus rewarded video. The constructor defaults missing reward, media cache and
 * TradPlus params, creates a TPReward for the placement id, and starts loading immediately. A
 * RewardListener routes impression, click and close notices back to this ad. show registers the
 * activity with WaterfallAd before showing. destroy releases the TPReward and clears the field, so
 * any later show does nothing.
 */
package app.ads.bridge;

import android.app.Activity;
import android.app.Application;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.tradplus.ads.open.reward.TPReward;

import java.util.HashMap;
import java.util.UUID;

import ads.AdsClassRegistry;
import w5.RewardAd;
import core.WaterfallAd;

public final class RewardVideoAd extends BaseAd implements RewardAd {
    public TPReward rewardVideo;
    public final UniAdsProto.RewardParams rewardParams;

    public RewardVideoAd(Application application, UUID uuid, UniAdsProto.AdsPage page, UniAdsProto.AdsPlacement placement, int platformLimit, com.blankj.utilcode.util.c rtb, long timeoutMs) {
        super(application, uuid, page, placement);
        var listener = new RewardListener(this);
        var params = placement.getRewardVideo();
        if (params == null) params = new UniAdsProto.RewardParams();
        // rewardParams keeps the defaulted object, so later readers see non-null mediaCacheParams
        // and tradPlusRewardParams.
        rewardParams = params;
        if (rewardParams.mediaCacheParams == null) rewardParams.mediaCacheParams = new UniAdsProto.MediaCacheParams();
        if (rewardParams.tradPlusRewardParams == null) rewardParams.tradPlusRewardParams = new UniAdsProto.TradPlusRewardParams();
        var adUnitId = placement.base.placementId;
        if (rewardParams.tradPlusRewardParams.tradPlusClientRTB) {
            rtb.b();
        }
        rewardVideo = new TPReward(application, adUnitId);
        rewardVideo.setAdListener(listener);
        rewardVideo.loadAd();
    }

    @Override
    public void show(Activity activity) {
        // Reading the field into a local means the null check and the call use the same reference;
        // once destroy has run the field is null and show returns without effect.
        var reward = rewardVideo;
        if (reward != null) {
            // The activity is handed to WaterfallAd before showAd is called on it.
            WaterfallAd.setCurrentActivity(activity);
            reward.showAd(activity, "");
        }
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public UniAds.AdsType getAdsType() {
        return UniAds.AdsType.REWARD_VIDEO;
    }

    @Override
    public void onLoaded(com.bumptech.glide.load.data.i_2 expected) {
        HashMap registry = AdsClassRegistry.classes;
        androidx.databinding.a_2.x(expected.g("reward_verify"));
    }

    @Override
    public void destroy() {
        super.destroy();
        if (rewardVideo != null) {
            rewardVideo.onDestroy();
            rewardVideo = null;
        }
    }
}
