// Stand-in for the Unity Ads SDK: the SCAR ad handler interface (what a GMA ad reports to Unity).
package com.unity3d.scar.adapter.common;

public interface e_2 {
    void onAdLoaded();

    void onAdFailedToLoad(int code, String message);

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();
}
