// Stand-in for an internal class of the InMobi ads SDK (not available here). Only the members
// the app's dispatch runnables call; each does nothing, since the SDK work cannot be had.
package com.inmobi.media;

public class l7_2 {
    public static void a(l7_2 x, Rc y) {
    }
}
