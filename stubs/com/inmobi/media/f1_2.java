// Stand-in for an internal class of the InMobi ads SDK (not available here). Only the members
// the app's dispatch runnables call; each does nothing, since the SDK work cannot be had.
package com.inmobi.media;

public class f1_2 {
    public static void b(k_2 x, String y) {
    }
    public static void b(k_2 x) {
    }
    public static void b(String x) {
    }
}
