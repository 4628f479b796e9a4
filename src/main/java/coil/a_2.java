package coil;

import androidx.compose.foundation.IndicationInstance;

/**
 * The app's merged helpers in the coil package.
 */
public final class a_2 implements adsdk.AdInteractionListener {

    /** Forwards a new install attribution to the analytics (event "attribution_update"). */
    public static void F(com.zenralix.attribute.AttributionInfo info) {
        java.util.LinkedHashMap<String, Object> params = new java.util.LinkedHashMap<>();
        params.put("media_source", info.mediaSource);
        params.put("ad_campaign_id", info.adCampaignId);
        com.google.firebase.crashlytics.internal.common.d.S(null, "attribution_update", params);
    }

    private static i_2 imageLoader;

    /** The app's shared image loader. */
    public static synchronized i_2 C(android.content.Context context) {
        if (imageLoader == null) {
            imageLoader = new i_2(Coil.imageLoader(context));
        }
        return imageLoader;
    }

    /** An indication that draws the content and nothing over it. */
    public static final IndicationInstance g = scope -> scope.drawContent();

    /** As an ad's callback (the middle pages' ads): the page goes on from its own focus change. */
    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdClose(ads.AdRecord adRecord) {
    }
}
