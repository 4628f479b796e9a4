/*
 * Holds an MCApp instance together with a p_2 channel, both fixed once at construction.
 */
package com.welrivo.smart.alban;

import kotlinx.coroutines.channels.p_2;

public final class AppChannelHolder {
	public final MCApp app;
	public final p_2 channel;

	public AppChannelHolder(final MCApp app, final p_2 channel) {
		this.app = app;
		this.channel = channel;
	}
}
