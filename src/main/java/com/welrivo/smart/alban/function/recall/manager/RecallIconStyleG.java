package com.welrivo.smart.alban.function.recall.manager;

import com.welrivo.smart.alban.R;

/**
 * An icon style that uses drawable ox. Code shares the static instance, though the constructor
 * stays public.
 */
public final class RecallIconStyleG extends RecallIconStyle {

    public static final RecallIconStyleG instance = new RecallIconStyleG();

    public RecallIconStyleG() {
        super(R.drawable.ox);
    }
}
