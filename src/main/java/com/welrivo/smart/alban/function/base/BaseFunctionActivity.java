package com.welrivo.smart.alban.function.base;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

import com.welrivo.smart.alban.function.dialog.BackInterceptDialog;

/**
 * Base of the function screens (cleaners, file pages, flow monitor). It reads the entry flags
 * from the intent, and Back opens the leave-function dialog: the task is paused while it shows,
 * Cancel resumes it, Confirm closes the screen.
 */
public abstract class BaseFunctionActivity extends BaseTaskActivity {

    public boolean fromRecall;
    public boolean fromFinish;
    /** Set once the screen is closing, so late callbacks open nothing (file scan page). */
    public boolean isClosing;
    /** The flags the result page is launched with, and whether the finish ad may show. */
    public int launchFlag;
    public boolean adEnabled = true;

    /** True while the leave-function dialog holds the task. */
    public boolean isPaused() {
        return isPending;
    }

    /** Reports the scan page of the given function type opening / its result. */
    public void trackScanStart(String type) {
        com.google.firebase.crashlytics.internal.common.d.U("event_scan_start", "type", type);
    }

    public void trackScanResult(String type) {
        com.google.firebase.crashlytics.internal.common.d.U("event_scan_result", "type", type);
    }

    public abstract FunctionType getFunctionType();

    public boolean isFromRecall() {
        return fromRecall;
    }

    public boolean isFromFinish() {
        return fromFinish;
    }

    /** Reads the entry extras; subclasses read their own after calling super. */
    public void parseIntent() {
        fromRecall = getIntent().getBooleanExtra("key_is_from_recall", false);
        fromFinish = getIntent().getBooleanExtra("key_is_from_recommend", false);
    }

    public void onFunctionTypeChanged(FunctionType type) {
    }

    /** Reports that the function's scan page is showing, with where the function was opened from. */
    public void trackScanPageShow(String source) {
        java.util.LinkedHashMap<String, Object> map = new java.util.LinkedHashMap<>();
        map.put("source", source);
        map.put("from_recall", fromRecall);
        map.put("from_finish", fromFinish);
        com.google.firebase.crashlytics.internal.common.d.S(null, "event_scan_page_show", map);
    }

    /** Opens the result page of the finished task. */
    public void showResultPage(FunctionType type) {
    }

    public void pauseScanning() {
    }

    public void resumeScanning() {
    }

    public void close() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        parseIntent();
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showBackInterceptDialog();
            }
        });
    }

    public void showBackInterceptDialog() {
        BackInterceptDialog dialog = new BackInterceptDialog();
        Bundle args = new Bundle();
        args.putBoolean("key_is_from_recall", fromRecall);
        args.putBoolean("key_is_from_recommend", fromFinish);
        args.putString("key_source", getFunctionType().getTrackSource());
        dialog.setArguments(args);
        isPending = true;
        pauseScanning();
        dialog.setOnCancel(() -> {
            dialog.dismiss();
            isPending = false;
            resumeScanning();
            return kotlin.Unit.INSTANCE;
        });
        dialog.setOnConfirm(() -> {
            dialog.dismiss();
            close();
            return kotlin.Unit.INSTANCE;
        });
        dialog.show(getSupportFragmentManager(), "BackInterceptDialog");
    }
}
