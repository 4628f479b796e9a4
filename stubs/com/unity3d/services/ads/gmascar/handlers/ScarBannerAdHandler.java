// Stand-in for the Unity Ads SDK: ScarBannerAdHandler; records the notices it gets.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarBannerAdHandler extends ScarAdHandlerRecorder {
}
