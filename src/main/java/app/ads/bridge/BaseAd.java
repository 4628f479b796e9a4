package app.ads.bridge;

import android.app.Application;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.util.UUID;

import core.WaterfallAd;
import w5.AdLifecycle;

/**
 * Base of the ads loaded through TradPlus: keeps the application and turns the network's show and
 * close notices into the ad's own (onShow/onClose, then the page's callback).
 */
public abstract class BaseAd extends WaterfallAd implements AdLifecycle {
    public final Application application;

    protected BaseAd(Application application, UUID uuid, UniAdsProto.AdsPage page, UniAdsProto.AdsPlacement placement) {
        super(uuid, page, placement);
        this.application = application;
    }

    @Override
    public UniAds.AdsProvider getAdsProvider() {
        return UniAds.AdsProvider.TRADPLUS;
    }

    /** The network showed the ad. */
    public final void reportShow() {
        onShow();
        notifyShow();
    }

    public final void reportClick() {
        notifyClick();
    }

    /** The network closed the ad. */
    public final void reportClose() {
        onClose();
        notifyClose();
    }
}
