// Stand-in for an internal class of the InMobi ads SDK (not available here). Only the member the
// app's I1 calls; it computes nothing, since the SDK work cannot be had.
package com.inmobi.media;

public class J1 {
    public Object f() {
        return null;
    }
}
