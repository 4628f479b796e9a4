/*
 * Banner ad entry points. loadBannerAd checks isAdsAllowed for the page, then e0_2.C(activity),
 * then asks s_2.B() for the loader bound to pageName. It sets that loader's activity and size and
 * starts a load handled by BannerAdListener. isAdsAllowed decides from the page_ads_control
 * preferences, and loadCleanBanner is loadBannerAd with an empty success hook.
 */
package com.welrivo.smart.alban.function.ads;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.common.reflect.s_2;

import utils.ActivityUtils;

import kotlin.collections.ArraysKt;

import kotlinx.coroutines.e0_2;

import prefs.PreferenceFactory;

import settings.AnalyticsTracker;
import com.zenralix.uniads.loader.WaterfallAdsLoader;
import settings.IntervalConfig;

import ads.AdsLoader;
import functions.LaunchCallback;

public abstract class AdsHelper {
	public static final void loadBannerAd(
			FragmentActivity activity,
			ViewGroup container,
			String pageName,
			LaunchCallback successListener,
			LaunchCallback failedListener
	) {
		AdsLoader loader;
		// If any check fails, or no loader exists for the scene, the method returns silently and
		// neither listener runs.
		if (isAdsAllowed(null, pageName)) {
			if (e0_2.C(activity)) {
				AdsLoaderControl manager = s_2.B();
				loader = manager.findLoaderForScene(pageName);
				if (loader != null) {
					WaterfallAdsLoader waterfallLoader = (WaterfallAdsLoader) loader;
					// The loader's activity and size fields are overwritten before each request,
					// so they hold this caller's values when requestLoad runs.
					waterfallLoader.activity = activity;
					waterfallLoader.width = -1;
					waterfallLoader.height = -1;
					// activity is passed twice: once as the activity that gets checked, and once
					// as the one whose fragment manager hosts the banner.
					waterfallLoader.requestLoad(
							new BannerAdListener(
									failedListener,
									activity,
									container,
									pageName,
									successListener,
									activity
							)
					);
				}
			}
		}
	}

	public static void loadCleanBanner(
			FragmentActivity activity,
			FrameLayout container,
			String pageName,
			LaunchCallback failedListener
	) {
		// The empty lambda is required because BannerAdListener invokes onSuccess without a null
		// check.
		loadBannerAd(activity, container, pageName, () -> {}, failedListener);
	}

	/**
	 * Check if Page Ads is allowed to show
	 */
	public static final boolean isAdsAllowed(Context context, String pageName) {
		Context actualContext = context;
		// A null context falls back to the application object from ActivityUtils.
		if (context == null) {
			actualContext = ActivityUtils.getApp();
		}

		AnalyticsTracker settingsStore = PreferenceFactory.get(actualContext)
				.getPreferences("page_ads_control");

		// The checks run in order: an empty or null page name, the global key_disable flag, the
		// page being listed in key_ads, then the <page>_interval setting. For example, with
		// pageName home, key_disable false, key_ads empty and no home_interval stored, the result
		// is true.
		if (TextUtils.isEmpty(pageName)) return false;
		if (settingsStore.getBoolean("key_disable", false)) return false;

		String[] pages = settingsStore.getStringArray("key_ads", new String[0]);
		// Throws if the store returns null for key_ads in place of the empty default array.
		Intrinsics.checkNotNull(pages);
		if (ArraysKt.contains(pages, pageName)) return false;

		String intervalKey = pageName + "_interval";
		boolean isAllow = true;
		IntervalConfig intervalConfig = settingsStore.getInterval(intervalKey);
		// With no interval config stored for the key, the page counts as allowed.
		if (intervalConfig != null) {
			isAllow = intervalConfig.isAvailable();
		}
		return isAllow;
	}
}
