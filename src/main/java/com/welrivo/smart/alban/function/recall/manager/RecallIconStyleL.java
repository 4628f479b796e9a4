package com.welrivo.smart.alban.function.recall.manager;

import com.welrivo.smart.alban.R;

/**
 * An icon style that uses drawable p0. Code shares the static instance, though the constructor
 * stays public.
 */
public final class RecallIconStyleL extends RecallIconStyle {
    public static final RecallIconStyleL instance = new RecallIconStyleL();

    public RecallIconStyleL() {
        super(R.drawable.p0);
    }


}
