/*
 * Intercepts the back button on the main activity. When the all-files flag holds true, the press
 * is consumed with no action. Otherwise an exit-interception dialog is shown.
 */
package com.welrivo.smart.alban.function.main;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import com.welrivo.smart.alban.function.base.BackAppInterceptDialog;

public final class BackPressInterceptCallback extends OnBackPressedCallback {
    public final MaxCMainActivity activity;

    public BackPressInterceptCallback(MaxCMainActivity activity) {
        // Created enabled, so it receives each back press while registered and the default back
        // handling does not run.
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        if (((Boolean) this.activity.getAllFilesGranted().getValue()).booleanValue()) {
            return;
        }
        int stable = BackAppInterceptDialog.$stable;
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        // Showing a fragment dialog after state is saved, or on a destroyed manager, throws an
        // IllegalStateException, so the dialog is skipped in those states.
        if (!supportFragmentManager.isStateSaved() && !supportFragmentManager.isDestroyed()) {
            new BackAppInterceptDialog().show(supportFragmentManager, "BackAppInterceptDialog");
        }
    }

}
