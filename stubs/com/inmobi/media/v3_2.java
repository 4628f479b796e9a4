// Stand-in for an internal class of the InMobi ads SDK (not available here). Only the members
// the app's dispatch runnables call; each does nothing, since the SDK work cannot be had.
package com.inmobi.media;

import android.content.Context;
import android.view.WindowInsets;
import java.util.Map;

public class v3_2 {
    public static void b(WindowInsets x, Context y) {
    }
    public static void a(Integer x, Context y) {
    }
    public static void a(Map x, Context y) {
    }
}
