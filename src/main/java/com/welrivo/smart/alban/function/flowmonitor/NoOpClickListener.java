/*
 * Click listener whose onClick has an empty body, so every click on it is ignored.
 */
package com.welrivo.smart.alban.function.flowmonitor;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
