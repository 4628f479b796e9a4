package com.welrivo.smart.alban.function.ads;

import android.app.Activity;

import kotlinx.coroutines.e0_2;
import kotlinx.coroutines.q_2;
import kotlinx.coroutines.r_2;

import adsdk.AdsListener;
import adsdk.AdsResult;
import adsdk.ExpressAd;
import adsdk.LoadedAd;

import functions.OneArgFunction;

import adimpl.WaterfallAd;

/**
 * Mode 0 resumes a waiting coroutine through callback. Any other mode calls callback as a
 * OneArgFunction, which may be null.
 */
public final class AdLoadCallback implements AdsListener {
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
	public final void onLoaded(AdsResult adsResult) {
		ExpressAd ad;
		boolean adAlive;
		switch (this.mode) {
			case 0:
				// Resumes a waiting coroutine with the loaded ad, or null
				adAlive = e0_2.C(this.activity);
				ad = null;
				// Each path calls W exactly once, with null when e0_2.C fails or no ad is present.
				if (!adAlive) {
					if (adsResult != null) {
						((com.zenralix.uniads.loader.d) adsResult).b();
					}

					((r_2) (q_2) this.callback).W(null);
				} else {
					if (adsResult != null) {
						ad = (ExpressAd) ((com.zenralix.uniads.loader.d) adsResult).a();
					}

					if (ad != null) {
						((WaterfallAd) ad).putExtra(this.pageName, "page_name");
					}

					((r_2) (q_2) this.callback).W(ad);
				}
				return;
			default:
				// Unlike mode 0, a failed e0_2.C check calls no callback at all.
				if (!e0_2.C(this.activity)) {
					if (adsResult != null) {
						((com.zenralix.uniads.loader.d) adsResult).b();
					}
				} else {
					if (adsResult != null) {
						LoadedAd loadedAd = (LoadedAd) ((com.zenralix.uniads.loader.d) adsResult).a();
						if (loadedAd != null) {
							((WaterfallAd) loadedAd).putExtra(this.pageName, "page_name");
						}
					}

					// The raw adsResult goes to the callback, not the unwrapped ad.
					OneArgFunction f1 = (OneArgFunction) this.callback;
					if (f1 != null) {
						f1.invoke(adsResult);
					}
				}
				return;
		}
	}

	@Override
	public final void onFailed() {
		OneArgFunction f1;
		switch (this.mode) {
			case 0:
				((r_2) (q_2) this.callback).W(null);
				return;
			default:
				// A failure passes null, the same value mode 0 gives.
				f1 = (OneArgFunction) this.callback;
				if (f1 != null) {
					f1.invoke(null);
				}
				return;
		}
	}
}
