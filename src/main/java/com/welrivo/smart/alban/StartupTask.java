/*
 * Startup work that runs in the order written, on whatever thread calls run. It reports the
 * current policy version as an event and loads two event block lists from the default preferences,
 * one into EventTracker and one into s_2.w(). It may stop MaxCleanService, then calls
 * MCApp.loadAdsConfig and s_2.B().refresh().
 */
package com.welrivo.smart.alban;

import android.content.Intent;

import com.google.common.reflect.s_2;
import com.welrivo.smart.alban.function.service.MaxCleanService;
import com.welrivo.smart.alban.function.util.NotificationSpHolder;

import utils.ActivityUtils;

import policy.PolicyManager;

import prefs.PreferenceFactory;
import prefs.UserSettingsStore;

import settings.AnalyticsTracker;

import app.tracker.EventTracker;

import java.util.HashSet;
import java.util.Set;

public final class StartupTask implements Runnable {
	@Override
	public final void run() {
		long version = PolicyManager.getInstance().getVersion();
		EventTracker.getInstance(ActivityUtils.getApp())
				.registerAction("event_policy_changed", new PolicyVersionParams(version));

		// The default store is cast to AnalyticsTracker for its getters, so PreferenceFactory must
		// return that type or run throws ClassCastException.
		UserSettingsStore prefs = PreferenceFactory.get(ActivityUtils.getApp()).getDefault();
		HashSet<String> defHashSet = new HashSet<>();
		// The empty HashSet is passed as the default for an absent key. The null check skips
		// setBlackList only when the store itself returns null.
		Set<String> set = ((AnalyticsTracker) prefs).getStringSet("key_event_black_list", defHashSet);
		if (set != null) {
			EventTracker.getInstance(ActivityUtils.getApp()).setBlackList(set);
		}

		Object store = NotificationSpHolder.notificationSp.getValue();
		// The service is stopped only when user_set_notification_toolbar was never stored and
		// key_fgs_default_status is false. A missing key_fgs_default_status counts as true, so
		// nothing is stopped in that case.
		if (!((UserSettingsStore) store).contains("user_set_notification_toolbar") &&
				!((AnalyticsTracker) PreferenceFactory.get(ActivityUtils.getApp()).getDefault())
						.getBoolean("key_fgs_default_status", true)) {
			Intent intent = new Intent(ActivityUtils.getApp(), MaxCleanService.class);
			ActivityUtils.getApp().stopService(intent);
		}

		UserSettingsStore prefs2 = PreferenceFactory.get(ActivityUtils.getApp()).getDefault();
		HashSet<String> defHashSet2 = new HashSet<>();
		Set<String> set2 = ((AnalyticsTracker) prefs2).getStringSet("firebase_event_black_list", defHashSet2);
		if (set2 != null) {
			// The field is assigned a reference to the set returned by the store, not a new set.
			s_2.w().blackList = set2;
		}

		((MCApp) ActivityUtils.getApp()).loadAdsConfig();
		// The cast just above requires ActivityUtils.getApp() to be an MCApp.
		s_2.B().refresh();
		ActivityUtils.getApp();
	}
}
