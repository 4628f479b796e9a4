package com.welrivo.smart.alban.function.recall.manager;

import com.welrivo.smart.alban.R;

/**
 * An icon style that uses drawable oy. Code shares the static instance, though the constructor
 * stays public.
 */
public final class RecallIconStyleK extends RecallIconStyle {
    public static final RecallIconStyleK instance = new RecallIconStyleK();

    public RecallIconStyleK() {
        super(R.drawable.oy);
    }

}
