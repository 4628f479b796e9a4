/*
 * Recall target for the WhatsApp scene; launches MaxCCleanActivity, as TikTokCleanRecallTarget
 * also does.
 */
package com.welrivo.smart.alban.function.recall.manager;

import com.welrivo.smart.alban.function.clean.MaxCCleanActivity;

public final class WhatsAppCleanRecallTarget extends RecallTarget {
    public WhatsAppCleanRecallTarget() {
        super(MaxCCleanActivity.class);
    }
}
