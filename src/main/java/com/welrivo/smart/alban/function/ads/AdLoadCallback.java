/*
 * Ad load listener whose mode decides how the result is passed on. Mode 0 completes a
 * CompletableDeferred held in callback with the detached ExpressAd or null. Any other mode passes
 * the raw AdsResult to a Function1 that may be null. In both modes, a false e0_2.C(activity)
 * releases the result, and a detached ad receives pageName through putExtra before hand-off.
 */
package com.welrivo.smart.alban.function.ads;

import android.app.Activity;

import kotlinx.coroutines.e0_2;
import kotlinx.coroutines.CompletableDeferred;

import ads.AdsListener;
import ads.AdsResult;
import w5.ExpressAd;
import w5.ExpressAd;

import kotlin.jvm.functions.Function1;

import core.WaterfallAd;

public final class AdLoadCallback implements AdsListener {
	/**
	 * With 0, callback must be a CompletableDeferred; with any other value, it must be a Function1
	 * or null. A mismatch throws ClassCastException once a result arrives.
	 */
	public final int mode;
	public final Object callback;
	public final Activity activity;
	public final String pageName;

	public AdLoadCallback(final Object callback, final Activity activity, final String pageName, final int mode) {
		this.mode = mode;
		this.callback = callback;
		this.activity = activity;
		this.pageName = pageName;
	}

	@Override
	public final void onSuccess(AdsResult adsResult) {
		ExpressAd ad;
		boolean adAlive;
		switch (this.mode) {
			case 0:
				// Resumes a waiting coroutine with the loaded ad, or null
				adAlive = e0_2.C(this.activity);
				ad = null;
				// Mode 0 always completes the deferred, even after releasing the result, so an
				// awaiting coroutine is resumed with null rather than left suspended.
				if (!adAlive) {
					if (adsResult != null) {
						((com.zenralix.uniads.loader.PendingAd) adsResult).release();
					}

					((CompletableDeferred) this.callback).complete(null);
				} else {
					if (adsResult != null) {
						ad = (ExpressAd) ((com.zenralix.uniads.loader.PendingAd) adsResult).detachResponse();
					}

					if (ad != null) {
						((WaterfallAd) ad).putExtra(this.pageName, "page_name");
					}

					((CompletableDeferred) this.callback).complete(ad);
				}
				return;
			default:
				// Unlike mode 0, this branch releases the result without calling the Function1, so
				// its owner sees neither success nor failure.
				if (!e0_2.C(this.activity)) {
					if (adsResult != null) {
						((com.zenralix.uniads.loader.PendingAd) adsResult).release();
					}
				} else {
					if (adsResult != null) {
						// The detached ad is only tagged here; the Function1 still receives the
						// original adsResult, not loadedAd.
						ExpressAd loadedAd = (ExpressAd) ((com.zenralix.uniads.loader.PendingAd) adsResult).detachResponse();
						if (loadedAd != null) {
							((WaterfallAd) loadedAd).putExtra(this.pageName, "page_name");
						}
					}

					Function1 f1 = (Function1) this.callback;
					if (f1 != null) {
						f1.invoke(adsResult);
					}
				}
				return;
		}
	}

	@Override
	public final void onFailure() {
		Function1 f1;
		switch (this.mode) {
			case 0:
				((CompletableDeferred) this.callback).complete(null);
				return;
			default:
				// With a null Function1, failure does nothing.
				f1 = (Function1) this.callback;
				if (f1 != null) {
					f1.invoke(null);
				}
				return;
		}
	}
}
