/*
 * Preference listener that reacts only to the config key. It posts an ObjectDispatchRunnable built
 * from the manager and code 24 to the manager's handler, so that work runs later on the handler's
 * thread rather than inside this callback.
 */
package com.welrivo.smart.alban.function.ads;

import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import callbacks.ObjectDispatchRunnable;

public final class ConfigChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	public final AdsLoaderControl manager;

	public ConfigChangeListener(final AdsLoaderControl manager) {
		this.manager = manager;
	}

	@Override
	public final void onSharedPreferenceChanged(final SharedPreferences preferences, final String key) {
		AdsLoaderControl manager = this.manager;
		// TextUtils.equals matches null only to null, so a null key never triggers the post.
		if (TextUtils.equals(key, "config")) {
			Handler handler = (Handler) manager.handler.getValue();
			handler.post(new ObjectDispatchRunnable(manager, 24));
		}
	}
}
