/*
 * Maps a NativeStyle to a layout resource: CUSTOM_CORNER gives native_ad_corner,
 * CUSTOM_BOTTOM_CORNER gives native_ad_bottom_corner, and any other style or null gives 0.
 */
package com.welrivo.smart.alban.function.ads;

import com.welrivo.smart.alban.R;

public final class NativeStyleLayout {
	public final NativeStyle style;

	public NativeStyleLayout(final NativeStyle style) {
		this.style = style;
	}

	public final int getLayoutRes() {
		NativeStyle style = this.style;
		int state;
		// The null check must come before the switch, because switching on a null enum throws
		// NullPointerException.
		if (style == null) {
			state = -1;
		} else {
			switch (style) {
				case CUSTOM_CORNER:
					state = 1;
					break;
				case CUSTOM_BOTTOM_CORNER:
					state = 2;
					break;
				default:
					state = 0;
					break;
			}
		}

		int layoutRes;
		if (state != 1) {
			if (state != 2) {
				// States -1 and 0 both end here. The 0 result is not a valid Android resource id
				// and stands for no custom layout.
				layoutRes = 0;
			} else {
				layoutRes = R.layout.native_ad_bottom_corner;
			}
		} else {
			layoutRes = R.layout.native_ad_corner;
		}

		return layoutRes;
	}
}
