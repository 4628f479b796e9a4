/*
 * Handles the result of a banner load. On success, if e0_2.C(activity) is false it releases the
 * result and runs neither hook. Otherwise it shows the container, tags the ad with the page name,
 * swaps the ad's fragment into the container and runs onSuccess. Failure only runs onFailure.
 */
package com.welrivo.smart.alban.function.ads;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import kotlinx.coroutines.e0_2;

import ads.AdsListener;
import ads.AdsResult;
import w5.ExpressAd;
import functions.LaunchCallback;

import core.WaterfallAd;

public final class BannerAdListener implements AdsListener {
	/**
	 * Both hooks are invoked without null checks, so each must be non-null.
	 */
	public final LaunchCallback onFailure;
	public final FragmentActivity activity;
	public final ViewGroup container;
	public final String pageName;
	public final LaunchCallback onSuccess;
	/**
	 * This activity's fragment manager performs the swap; AdsHelper passes the same object here as
	 * for activity.
	 */
	public final FragmentActivity bannerActivity;

	public BannerAdListener(
			final LaunchCallback onFailure,
			final FragmentActivity activity,
			final ViewGroup container,
			final String pageName,
			final LaunchCallback onSuccess,
			final FragmentActivity bannerActivity
	) {
		this.onFailure = onFailure;
		this.activity = activity;
		this.container = container;
		this.pageName = pageName;
		this.onSuccess = onSuccess;
		this.bannerActivity = bannerActivity;
	}

	@Override
	public final void onSuccess(final AdsResult adsResult) {
		if (!e0_2.C(this.activity)) {
			if (adsResult != null) {
				((com.zenralix.uniads.loader.PendingAd) adsResult).release();
			}

		} else {
			// The container is made visible before any ad content is checked, so it stays visible
			// even when the result or its fragment is null.
			this.container.setVisibility(View.VISIBLE);

			ExpressAd expressAd;

			if (adsResult != null) {
				expressAd = (ExpressAd) ((com.zenralix.uniads.loader.PendingAd) adsResult).detachResponse();
				if (expressAd != null) {
					((WaterfallAd) expressAd).putExtra(this.pageName, "page_name");
				}
			}

			if (adsResult != null) {
				expressAd = (ExpressAd) ((com.zenralix.uniads.loader.PendingAd) adsResult).detachResponse();
				if (expressAd != null) {
					Fragment fragment = expressAd.getFragment();
					if (fragment != null) {
						Fragment oldFragment;
						FragmentTransaction trans;

						// Replace any banner fragment shown before
						oldFragment = this.bannerActivity.getSupportFragmentManager()
								.findFragmentByTag("banner_fragment_tag");

						trans = this.bannerActivity.getSupportFragmentManager().beginTransaction();
						// Removing the old tagged fragment in the same transaction that adds the
						// new one leaves one fragment under this tag after the commit.
						if (oldFragment != null) {
							trans.remove(oldFragment);
						}

						// The container must have a view id, since the fragment is attached by
						// that id. commitAllowingStateLoss lets the commit run even after the
						// activity has saved its state.
						trans.add(this.container.getId(), fragment, "banner_fragment_tag")
								.show(fragment).commitAllowingStateLoss();
					}
				}
			}

			// This runs whenever the activity check passes, whether or not a fragment was added.
			this.onSuccess.invoke();
		}
	}

	@Override
	public final void onFailure() {
		this.onFailure.invoke();
	}
}
