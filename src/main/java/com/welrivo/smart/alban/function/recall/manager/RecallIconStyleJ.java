package com.welrivo.smart.alban.function.recall.manager;

import com.welrivo.smart.alban.R;

/**
 * An icon style that uses drawable ow. Code shares the static instance, though the constructor
 * stays public.
 */
public final class RecallIconStyleJ extends RecallIconStyle {

    public static final RecallIconStyleJ instance = new RecallIconStyleJ();

    public RecallIconStyleJ() {
        super(R.drawable.ow);
    }
}
