// Stand-in for an internal class of the InMobi ads SDK (not available here). Only the members
// the app's dispatch runnables call; each does nothing, since the SDK work cannot be had.
package com.inmobi.media;

import android.widget.RelativeLayout;
import com.inmobi.ads.AdMetaInfo;

public class q1_2 {
    public static void a(q1_2 x, RelativeLayout y) {
    }
    public static void a(q1_2 x) {
    }
    public static void a(q1_2 x, AdMetaInfo y) {
    }
    public static void b(q1_2 x, AdMetaInfo y) {
    }
}
