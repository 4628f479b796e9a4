/*
 * Forwards ad interaction events to two optional LaunchCallback hooks: showing the ad runs onShow,
 * closing it runs onFail, and clicks are ignored. A null hook turns its event into a no-op.
 */
package com.welrivo.smart.alban.function.ads;

import adsdk.AdInteractionListener;
import ads.AdRecord;

import functions.LaunchCallback;

public final class AdCallbackAdapter implements AdInteractionListener {
	public final LaunchCallback onShow;
	public final LaunchCallback onFail;

	public AdCallbackAdapter(final LaunchCallback onShow, final LaunchCallback onFail) {
		this.onShow = onShow;
		this.onFail = onFail;
	}

	@Override
	public final void onAdClick() {}

	@Override
	public final void onAdClose(AdRecord adRecord) {
		// The onFail hook is driven by the ad being closed, not by a load failure.
		LaunchCallback failCallback = this.onFail;
		if (failCallback != null) {
			failCallback.invoke();
		}
	}

	@Override
	public final void onAdShow() {
		LaunchCallback showCallback = this.onShow;
		if (showCallback != null) {
			showCallback.invoke();
		}
	}
}
