// Stand-in for an internal class of the InMobi ads SDK (not available here). Only the members
// the app's dispatch runnables call; each does nothing, since the SDK work cannot be had.
package com.inmobi.media;

import android.animation.ValueAnimator;
import android.view.View;

public class N0 {
    public static void a(s7_2 x, View v, ValueAnimator y) {
    }
    public static void b(s7_2 x, View v, ValueAnimator y) {
    }
}
