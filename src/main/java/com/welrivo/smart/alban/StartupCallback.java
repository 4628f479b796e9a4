package com.welrivo.smart.alban;

import prefs.UpdateListener;

public final class StartupCallback
	implements UpdateListener
{
	public final MCApp app;

	public StartupCallback(final MCApp inst) {
		this.app = inst;
	}

	/**
	 * When the app is not ready, a new task replaces any pending one, so repeated updates leave a
	 * single task waiting.
	 */
	@Override
	public final void onUpdate() {
		MCApp app = this.app;
		// Run now if the app is ready, otherwise keep the task until it is
		if (app.getGlobalAdsReady()) {
			new StartupTask().run();
		} else {
			app.setPendingTask(new StartupTask());
		}
	}
}
