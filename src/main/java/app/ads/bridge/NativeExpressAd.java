/*
 * Wraps a TradPlus native ad as an express ad. The constructor fills in missing params with
 * defaults, creates the TPNative for the placement id, and starts loading at once. The shared
 * container FrameLayout is either handed out directly or wrapped in a cached ViewFragment. When
 * that container is first attached to a window, the ad is rendered into it. onLoaded sets ready,
 * and destroy releases the native ad.
 */
package app.ads.bridge;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.tradplus.R;
import com.tradplus.ads.open.nativead.TPNative;

import java.util.UUID;

import w5.AdLifecycle;
import w5.ExpressAd;
import y5.ViewFragment;

public final class NativeExpressAd extends BaseAd implements ExpressAd, AdLifecycle, View.OnAttachStateChangeListener {
    public ViewFragment fragment;
    public final FrameLayout container;
    public boolean ready = false;
    /**
     * Guards showAd so it runs once per instance, however many times the container is attached.
     */
    public boolean shown = false;
    public final com.tradplus.ads.open.nativead.TPNative nativeAd;

    public NativeExpressAd(Application application, UUID uuid, UniAdsProto.AdsPage page, UniAdsProto.AdsPlacement placement, int platformLimit, com.blankj.utilcode.util.c rtb, long timeoutMs) {
        super(application, uuid, page, placement);
        var listener = new SimilarParentAdapter(this);
        var express = placement.getNativeExpress();
        // Missing params are replaced with empty defaults, so the RTB flag read below cannot hit
        // null.
        if (express == null) express = new UniAdsProto.NativeExpressParams();
        if (express.tradPlusNativeExpressParams == null) express.tradPlusNativeExpressParams = new UniAdsProto.TradPlusNativeExpressParams();
        var adUnitId = placement.base.placementId;
        if (express.tradPlusNativeExpressParams.tradPlusClientRTB) {
            rtb.b();
        }
        container = new FrameLayout(application);
        nativeAd = new com.tradplus.ads.open.nativead.TPNative(application, adUnitId);
        nativeAd.setAdListener(listener);
        nativeAd.loadAd();
    }

    @Override
    public View getView() {
        if (ready) return null;
        // Each call registers this listener on the container again, so the shown flag is what
        // keeps repeated attach callbacks from rendering twice.
        var adView = container;
        if (null == adView) adView = new FrameLayout(application);
        else adView.addOnAttachStateChangeListener(this);
        return adView;
    }

    @Override
    public UniAds.AdsType getAdsType() {
        return UniAds.AdsType.NATIVE_EXPRESS;
    }

    @Override
    public void onShow() {

    }

    @Override
    public Fragment getFragment() {
        if (!ready) return null;
        // The fragment is built once and cached, so later calls return the same instance around
        // the same container.
        if (null == fragment) {
            var adView = container;
            if (null == adView) adView = new FrameLayout(application);
            else adView.addOnAttachStateChangeListener(this);
            fragment = ViewFragment.create(adView);
        }
        return fragment;
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Rendering happens only on the first attach; later detach and attach cycles leave the
        // rendered ad in place.
        if (!shown) {
            shown = true;
            nativeAd.showAd(container, R.layout.tp_native_ad_list_item);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }


    @Override
    public void onLoaded(com.bumptech.glide.load.data.i_2 expected) {
        ready = expected.j();
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the TradPlus native ad is released; the final field still
        // holds it afterwards.
        super.destroy();
        if (nativeAd != null) {
            nativeAd.onDestroy();
        }
    }
}
