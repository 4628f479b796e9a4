/*
 * Recall target for the TikTok scene; launches MaxCCleanActivity, the same class
 * WhatsAppCleanRecallTarget uses.
 */
package com.welrivo.smart.alban.function.recall.manager;

import com.welrivo.smart.alban.function.clean.MaxCCleanActivity;

public final class TikTokCleanRecallTarget extends RecallTarget {
    public TikTokCleanRecallTarget() {
        super(MaxCCleanActivity.class);
    }
}
