/*
 * Receives the outcome of an ad load, and kind decides how target and payload are used. For kinds
 * 0 and 1, target is a Continuation and payload a scene name: success resumes it with an AdResult
 * and a null result resumes it with null. For any other kind, target is a WaterfallAdsLoader and
 * payload a NoobGuideScanFragment: the loaded ad gets an extra and is shown on the fragment's
 * activity, and the loader's lastRequestTime is set to -1. Failure resumes with null or sets that
 * field in the same way.
 */
package com.welrivo.smart.alban.function.simplify;

import w5.AdsPresenter;
import ads.AdsListener;
import ads.AdsLoader;
import ads.AdsResult;

import com.welrivo.smart.alban.function.splash.AdResult;
import com.welrivo.smart.alban.function.splash.guide.NoobGuideScanFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.e0_2;

import core.WaterfallAd;
import com.zenralix.uniads.loader.PendingAd;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

public final class AdLoadCallback implements AdsListener {
    /**
     * 0 and 1 choose the continuation path, and any other value chooses the guide-fragment path.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public AdLoadCallback(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // ads.AdsListener
    public final void onSuccess(AdsResult adsResult) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                // unit stays non-null only when a result arrived, so the null check below resumes
                // with null just for a missing result.
                if (adsResult != null) {
                    Continuation continuation = (Continuation) target;
                    String adSceneName = (String) payload;
                    continuation.resumeWith(new AdResult(adSceneName, adsResult));
                } else {
                    unit = null;
                }
                if (unit == null) {
                    ((Continuation) target).resumeWith(null);
                }
                break;
            case 1:
                if (adsResult != null) {
                    Continuation continuation = (Continuation) target;
                    String adSceneName = (String) payload;
                    continuation.resumeWith(new AdResult(adSceneName, adsResult));
                } else {
                    unit = null;
                }
                if (unit == null) {
                    ((Continuation) target).resumeWith(null);
                }
                break;
            default:
                NoobGuideScanFragment noobGuideScanFragment = (NoobGuideScanFragment) payload;
                // The whole ad branch, including the lastRequestTime reset, is skipped when this
                // check on the fragment's activity fails.
                if (e0_2.C(noobGuideScanFragment.getActivity())) {
                    if (adsResult != null) {
                        AdsPresenter ad = (AdsPresenter) ((PendingAd) adsResult).detachResponse();
                        if (ad != null) {
                            ((WaterfallAd) ad).putExtra("new_guide_standalone", "page_name");
                        }
                    }
                    if (adsResult != null) {
                        AdsPresenter ad = (AdsPresenter) ((PendingAd) adsResult).detachResponse();
                        if (ad != null) {
                            ad.show(noobGuideScanFragment.getActivity());
                        }
                    }
                    ((WaterfallAdsLoader) (AdsLoader) target).lastRequestTime = -1L;
                }
                break;
        }
    }

    @Override // ads.AdsListener
    public final void onFailure() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((Continuation) target).resumeWith(null);
                break;
            case 1:
                ((Continuation) target).resumeWith(null);
                break;
            default:
                ((WaterfallAdsLoader) (AdsLoader) target).lastRequestTime = -1L;
                break;
        }
    }
}
