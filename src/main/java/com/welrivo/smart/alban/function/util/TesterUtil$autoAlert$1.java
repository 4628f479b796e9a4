/*
 * A coroutine block that shows a dialog with the app's package name and version on the main
 * activity.
 */
package com.welrivo.smart.alban.function.util;

import androidx.appcompat.app.AlertDialog;

import com.welrivo.smart.alban.function.main.MaxCMainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The testers' alert (AppUtil.autoAlert): shows the app's package and version on the main screen.
 */
public final class TesterUtil$autoAlert$1 implements Function2<Object, Continuation<? super Unit>, Object> {
    public final MaxCMainActivity activity;

    /**
     * The continuation is not kept: invoke finishes at once, so nothing suspends.
     */
    public TesterUtil$autoAlert$1(MaxCMainActivity activity, Continuation<? super Unit> continuation) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        // Posted to the UI thread because the dialog must be built there and invoke may run on
        // another thread.
        activity.runOnUiThread(() -> {
            // A finishing activity gets no dialog.
            if (activity.isFinishing()) return;
            String version;
            // Any lookup failure shows "version ?"; a versionName of 2.1 shows "version 2.1".
            try {
                version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            } catch (Exception e) {
                version = "?";
            }
            new AlertDialog.Builder(activity).setTitle(activity.getPackageName()).setMessage("version " + version).show();
        });
        return Unit.INSTANCE;
    }
}
