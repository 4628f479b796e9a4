// Stand-in for an internal class of the Unity Ads SDK (not available here). Only the members
// the app's dispatch runnables call; each does nothing, since the SDK work cannot be had.
package com.unity3d.services.ads;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsTokenListener;

public class UnityAdsImplementation {
    public static void c(IUnityAdsLoadListener x, String y) {
    }
    public static void b(IUnityAdsTokenListener x) {
    }
}
