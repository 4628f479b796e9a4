// Stand-in for an internal class of the InMobi ads SDK (not available here). Only the members
// the app's dispatch runnables call; each does nothing, since the SDK work cannot be had.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import java.util.Map;

public class rc {
    public static void a(rc x, byte[] y) {
    }
    public static void a(rc x, String y) {
    }
    public static void a(rc x, p1_2 y) {
    }
    public static void a(rc x, Xb y) {
    }
    public static void a(rc x, AdMetaInfo y) {
    }
    public static void a(rc x, Map y) {
    }
    public static void b(rc x, Map y) {
    }
    public static void a(rc x, InMobiAdRequestStatus y) {
    }
    public static void b(rc x, InMobiAdRequestStatus y) {
    }
    public static void a(rc x) {
    }
    public static void b(rc x) {
    }
    public static void c(rc x) {
    }
}
