// Stand-in for an internal class of the Unity Ads SDK (not available here). Only the members
// the app's dispatch runnables call; each does nothing, since the SDK work cannot be had.
package com.unity3d.ads;

public interface IUnityAdsTokenListener {
}
