// Stand-in for an internal class of the InMobi ads SDK (not available here). Only the members
// the app's dispatch runnables call; each does nothing, since the SDK work cannot be had.
package com.inmobi.media;

public class h2_2 {
    public static void a(V1 x, N4 y) {
    }
    public static void a(String x, boolean y, N4 z, L1 w) {
    }
    public static void b(String x, boolean y, N4 z, L1 w) {
    }
}
