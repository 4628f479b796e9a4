// Stand-in for an internal class of the InMobi ads SDK (not available here). Only the members
// the app's dispatch runnables call; each does nothing, since the SDK work cannot be had.
package com.inmobi.media;

import android.view.View;
import java.lang.ref.WeakReference;

public class N7 {
    public static void a(N7 x, m7_2 y, View v) {
    }
    public static void a(WeakReference x) {
    }
    public static void b(WeakReference x) {
    }
}
