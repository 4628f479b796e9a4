// Stand-in for the Unity Ads SDK: ScarRewardedAdHandler; records the notices it gets.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarRewardedAdHandler extends ScarAdHandlerRecorder {
    public void onUserEarnedReward() {
        events.add("reward");
    }
}
