// Stand-in for an internal class of the InMobi ads SDK (not available here). Only the members
// the app's dispatch runnables call; each does nothing, since the SDK work cannot be had.
package com.inmobi.media;

import java.util.Map;

public class R5 {
    public static void a(Map x, N5 y) {
    }
}
