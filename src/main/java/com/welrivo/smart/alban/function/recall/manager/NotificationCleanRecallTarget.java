/*
 * Recall target whose only job is to hand MaxCNotificationCleanActivity to RecallTarget as its
 * activity.
 */
package com.welrivo.smart.alban.function.recall.manager;

import com.welrivo.smart.alban.function.clean.notification.MaxCNotificationCleanActivity;

public final class NotificationCleanRecallTarget extends RecallTarget {
    public NotificationCleanRecallTarget() {
        super(MaxCNotificationCleanActivity.class);
    }
}
