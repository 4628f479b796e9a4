package com.welrivo.smart.alban.function.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * Turns a dialog's dismissal into a click of the given listener (kind 0), so the close action of
 * a screen's permission dialog runs however the dialog goes away.
 */
public final class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    private final View.OnClickListener listener;
    private final int kind;

    public DialogDismissListener2(View.OnClickListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (kind == 0) {
            listener.onClick(null);
        }
    }
}
