package com.welrivo.smart.alban.function.files.core.utils;

import android.view.View;

/** FastClickChecker under the name the list adapters use. */
public class ClickThrottle extends FastClickChecker {
    /** Same as isFastClick. */
    public boolean check(View view) {
        return isFastClick(view);
    }
}
