package com.bumptech.glide;

import android.content.Context;

/** The app's merged image-loading entry: c(context) gives the request managers of a screen. */
public final class b {
    private b() {
    }

    public static RequestManagerSource c(Context context) {
        return new RequestManagerSource(context);
    }

    /** Hands out the request manager of a screen. */
    public static final class RequestManagerSource {
        public final Context context;

        RequestManagerSource(Context context) {
            this.context = context;
        }

        public m_2 c(Context screen) {
            return new m_2(Glide.get(screen), screen);
        }
    }
}
