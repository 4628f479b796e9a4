package com.welrivo.smart.alban.function.recall.manager;

import com.welrivo.smart.alban.R;

/**
 * An icon style that uses drawable p1. Its shared field is named INSTANCE, in capitals, unlike the
 * other styles.
 */
public final class RecallIconStyleM extends RecallIconStyle {
    public static final RecallIconStyleM INSTANCE = new RecallIconStyleM();

    public RecallIconStyleM() {
        super(R.drawable.p1);
    }

}
