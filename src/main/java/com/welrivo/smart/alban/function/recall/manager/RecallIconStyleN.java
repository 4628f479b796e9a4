package com.welrivo.smart.alban.function.recall.manager;

import com.welrivo.smart.alban.R;

/**
 * An icon style that uses drawable p3. Code shares the static instance, though the constructor
 * stays public.
 */
public final class RecallIconStyleN extends RecallIconStyle {

    public static final RecallIconStyleN instance = new RecallIconStyleN();

    public RecallIconStyleN() {
        super(R.drawable.p3);
    }

}
