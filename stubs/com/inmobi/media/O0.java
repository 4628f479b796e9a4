// Stand-in for an internal class of the InMobi ads SDK (not available here). Only the members
// the app's dispatch runnables call; each does nothing, since the SDK work cannot be had.
package com.inmobi.media;

import android.app.ApplicationExitInfo;

public class O0 {
    public static void a(O0 x, ApplicationExitInfo y) {
    }
    public static void a(O0 x) {
    }
}
