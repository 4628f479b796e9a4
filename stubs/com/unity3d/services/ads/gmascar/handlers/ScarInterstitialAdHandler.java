// Stand-in for the Unity Ads SDK: ScarInterstitialAdHandler; records the notices it gets.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarInterstitialAdHandler extends ScarAdHandlerRecorder {
}
