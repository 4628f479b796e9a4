// Stand-in for the Unity Ads SDK: the SCAR error listener.
package com.unity3d.scar.adapter.common;

public interface b {
    void handleError(Object error);
}
