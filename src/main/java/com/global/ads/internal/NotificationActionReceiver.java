package com.global.ads.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrivo.smart.alban.function.recall.manager.NotificationAlert;

/**
 * Hears a recall notification's swipe-away (action 2, NotificationAlert.deleteAction) or cancel
 * (action 1, NotificationAlert.cancelAction) and hands it to NotificationAlert.
 */
public final class NotificationActionReceiver extends BroadcastReceiver {
    public final int action;

    public NotificationActionReceiver(int action) {
        this.action = action;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationAlert.getInstance().handleCancelIntent(context, intent, action == 2);
    }
}
