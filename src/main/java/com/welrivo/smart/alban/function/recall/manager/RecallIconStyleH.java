package com.welrivo.smart.alban.function.recall.manager;

import com.welrivo.smart.alban.R;

/**
 * An icon style that uses drawable oz. Code shares the static instance, though the constructor
 * stays public.
 */
public final class RecallIconStyleH extends RecallIconStyle {

    public static final RecallIconStyleH instance = new RecallIconStyleH();

    public RecallIconStyleH() {
        super(R.drawable.oz);
    }

}
