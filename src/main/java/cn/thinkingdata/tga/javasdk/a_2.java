package cn.thinkingdata.tga.javasdk;

import callback.SdkCallback;

/**
 * The app's merged event sender of the analytics EventTracker, holding the listener it reports to.
 */
public final class a_2 {
    public final SdkCallback listener;

    public a_2(SdkCallback listener) {
        this.listener = listener;
    }
}
