/*
 * Value object that pairs a scene string, an int trigger and an optional Bundle. Its equals,
 * hashCode and toString cover all three fields in that order.
 */
package com.welrivo.smart.alban;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

public final class TriggerEvent {
	public final String scene;
	public final int trigger;
	public final Bundle extra;

	public TriggerEvent(final String scene, final int trigger, final Bundle extra) {
		this.scene = scene;
		this.trigger = trigger;
		this.extra = extra;
	}

	@Override
	public final String toString() {
		return "TriggerEvent(scene=" + this.scene + ", trigger=" + this.trigger + ", extra=" + this.extra + ")";
	}

	@Override
	public final int hashCode() {
		String scene = this.scene;
		// A null scene or extra counts as 0. The scene hash is multiplied by 31 before a_2.c
		// receives trigger, that product and 31.
		int sceneHash = (scene == null ? 0 : scene.hashCode()) * 31;
		int combined = androidx.compose.animation.a_2.c(this.trigger, sceneHash, 31);
		Bundle extra = this.extra;
		return combined + (extra != null ? extra.hashCode() : 0);
	}

	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof TriggerEvent)) {
			return false;
		} else {
			TriggerEvent that = (TriggerEvent) other;
			// Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the
			// first value.
			if (!Intrinsics.areEqual(this.scene, that.scene)) {
				return false;
			} else if (this.trigger != that.trigger) {
				return false;
			} else {
				// Bundle does not override equals, so extras match only when both events hold the
				// same Bundle instance or both hold null.
				return Intrinsics.areEqual(this.extra, that.extra);
			}
		}
	}
}
