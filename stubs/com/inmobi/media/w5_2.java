// Stand-in for an internal class of the InMobi ads SDK (not available here). Only the members
// the app's dispatch runnables call; each does nothing, since the SDK work cannot be had.
package com.inmobi.media;

public class w5_2 {
    public static void a(w5_2 x, s0_2 y) {
    }
}
