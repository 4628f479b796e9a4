package adsdk;

import ads.AdRecord;

/**
 * What a shown ad tells the page: shown, clicked, closed. onAdClose(null) means no ad was shown at
 * all.
 */
public interface AdInteractionListener {
    void onAdShow();

    void onAdClick();

    void onAdClose(AdRecord adRecord);
}
