// Stand-in for the TradPlus SDK: TPNative. No network here: a load succeeds at once and showing
// puts a plain view labelled "Ad" into the container; a tap on it reports a click.
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class TPNative {
    private final Context context;
    private NativeAdListener listener;

    public TPNative(Context context, String adUnitId) {
        this.context = context;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) listener.onAdLoaded();
    }

    public void showAd(ViewGroup container, int layoutId) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        container.removeAllViews();
        container.addView(view);
        if (listener != null) listener.onAdImpression();
    }

    public void onDestroy() {
        listener = null;
    }
}
