// Stand-in for the InMobi SDK public API: InMobiBanner. No network here: load only records that
// it was asked for.
package com.inmobi.ads;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.Map;

public class InMobiBanner extends FrameLayout {
    public Map<String, String> extras;
    public String keywords;
    public boolean loadRequested;

    public InMobiBanner(Context context, long placementId) {
        super(context);
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void load() {
        loadRequested = true;
    }
}
