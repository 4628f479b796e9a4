// Stand-in for AppLovin MAX (com.applovin.mediation.ads.MaxAdView): a plain empty view.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxAdView extends FrameLayout {
    public MaxAdView(Context context) {
        super(context);
    }
}
