// Stand-in for the global ads SDK's manager. As the SDK does, it sends recall triggers through the
// sender it is given: the phone's screen-off, screen-on and unlock broadcasts that DeviceStateMonitor
// receives become TriggerEvents of the scenes named after them (trigger 1, the throttled kind).
package com.global.ads.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.welrivo.smart.alban.AppChannelHolder;
import com.welrivo.smart.alban.TriggerEvent;

import monitor.DeviceStateMonitor;

public class GlobalAdsManager implements DeviceStateMonitor.Listener {
    public static GlobalAdsManager instance;

    public final Context context;
    public final Object sender;

    public GlobalAdsManager(Context context, Object sender) {
        this.context = context;
        this.sender = sender;
        Log.i("GlobalAdsManager-stub", "created");
        // The app creates its DeviceStateMonitor right after this manager, in the same main-thread task.
        new Handler(Looper.getMainLooper()).post(() -> DeviceStateMonitor.instance.listeners.add(this));
    }

    @Override
    public void onDeviceStateChanged(String action) {
        String scene = Intent.ACTION_SCREEN_OFF.equals(action) ? "screen_off"
                : Intent.ACTION_SCREEN_ON.equals(action) ? "screen_on"
                : Intent.ACTION_USER_PRESENT.equals(action) ? "unlock" : null;
        if (scene != null) ((AppChannelHolder) sender).channel.a(new TriggerEvent(scene, 1, null));
    }
}
