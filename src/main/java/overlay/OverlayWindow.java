/*
 * Holds a view laid over other apps and what is needed to take it down. initView inflates the view
 * and routes its taps to dismiss. dismiss is the single exit: it unregisters the close-dialogs
 * receiver, removes the view from the window manager and runs onBlockListener. dismiss acts only
 * while isShowing is true, so that flag has to be set when the view is added.
 */
package overlay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.welrivo.smart.alban.R;

/**
 * A hint laid over the screen through the window manager. Tapping it, Home (the system dialogs
 * closing) or, when cancelable, Back removes it and runs onBlockListener.
 */
public final class OverlayWindow implements View.OnKeyListener {
    public final Context context;
    public final WindowManager windowManager;
    public View contentView;
    public WindowManager.LayoutParams layoutParams;
    public Runnable onBlockListener;
    public boolean isShowing;
    /**
     * Defaults to true, so Back dismisses unless a caller clears this.
     */
    public boolean cancelable = true;

    public final BroadcastReceiver closeDialogsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            dismiss();
        }
    };

    public OverlayWindow(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.notification_access_overlay, null, false);
        contentView.setOnClickListener(v -> dismiss());
    }

    public synchronized void dismiss() {
        // Returns early once dismissed, so a tap and a Home broadcast arriving close together run
        // the callback once. Being synchronized keeps the check and the clear together.
        if (!isShowing) {
            return;
        }
        isShowing = false;
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, and
            // so does removing a view that is not attached. Both are swallowed here so the
            // callback still runs.
            context.unregisterReceiver(closeDialogsReceiver);
        } catch (IllegalArgumentException ignored) {
        }
        try {
            windowManager.removeView(contentView);
        } catch (IllegalArgumentException ignored) {
        }
        if (onBlockListener != null) {
            onBlockListener.run();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP lets the key-down pass untouched, so one Back press dismisses
        // once. Returning true consumes the release.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && cancelable) {
            dismiss();
            return true;
        }
        return false;
    }
}
