// Stand-in for the global ads SDK's manager. The real SDK sends recall triggers through the sender
// it is given; this one keeps the sender and sends nothing by itself.
package com.global.ads.internal;

import android.content.Context;
import android.util.Log;

public class GlobalAdsManager {
    public static GlobalAdsManager instance;

    public final Context context;
    public final Object sender;

    public GlobalAdsManager(Context context, Object sender) {
        this.context = context;
        this.sender = sender;
        Log.i("GlobalAdsManager-stub", "created");
    }
}
