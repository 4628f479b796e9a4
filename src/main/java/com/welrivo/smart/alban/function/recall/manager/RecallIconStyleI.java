package com.welrivo.smart.alban.function.recall.manager;

import com.welrivo.smart.alban.R;

/**
 * An icon style that uses drawable p2. Code shares the static instance, though the constructor
 * stays public.
 */
public final class RecallIconStyleI extends RecallIconStyle {
    public static final RecallIconStyleI instance = new RecallIconStyleI();

    public RecallIconStyleI() {
        super(R.drawable.p2);
    }
}
