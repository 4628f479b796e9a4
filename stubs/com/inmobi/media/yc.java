// Stand-in for an internal class of the InMobi ads SDK (not available here). Only the members
// the app's dispatch runnables call; each does nothing, since the SDK work cannot be had.
package com.inmobi.media;

import android.content.Context;

public class yc {
    public static void b(Context x) {
    }
    public static void d(Context x) {
    }
}
