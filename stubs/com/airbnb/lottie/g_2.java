// Stand-in for an internal (obfuscated) saved-state class of the Lottie library, which the library
// jar names differently. Only what the app's ParcelCreator builds from a Parcel.
package com.airbnb.lottie;

import android.os.Parcel;

/** A LottieAnimationView's saved state: animation name, progress, playing. */
public class g_2 {
    public final String animationName;
    public final float progress;
    public final boolean playing;

    public g_2(Parcel parcel) {
        this.animationName = parcel.readString();
        this.progress = parcel.readFloat();
        this.playing = parcel.readInt() == 1;
    }
}
