/*
 * Shows a full-screen overlay window over a transparent activity, with no open or close animation.
 * The overlay is attached to the window manager at most once, under a lock on the overlay, and
 * registers for close-system-dialogs broadcasts. After that, cancellation and key handling are
 * switched off on its content view. A dialog-show event is then logged with the authority
 * "notification_manage".
 */
package com.welrivo.smart.alban.function.clean.notification

import android.content.IntentFilter
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import callbacks.MultiTaskRunnable
import callbacks.ObjectDispatchRunnable

import overlay.OverlayPreDrawListener
import overlay.OverlayWindow

class MaxCNotificationAccessGuideActivity :
  AppCompatActivity() {

  override fun finish() {
    super.finish()
    // Passing 0, 0 after super.finish() turns off the exit animation for this close.
    overridePendingTransition(0, 0)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // This is called before super.onCreate so the entering activity also gets no animation.
    overridePendingTransition(0, 0)
    super.onCreate(savedInstanceState)
    OverlayWindow(this).also {
      it.onBlockListener = ObjectDispatchRunnable(this, 26)
      // Attach the overlay to the window manager unless it is already showing
      synchronized(it) {
        if (!it.isShowing) {
          try {
            it.initView()
            // Default parameters are used only when the overlay has none: bottom gravity, full
            // width and height, and a transparent pixel format.
            if (it.layoutParams == null) {
              it.layoutParams = WindowManager.LayoutParams().apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                format = PixelFormat.TRANSPARENT
              }
            }
            val view = it.contentView
            it.windowManager.addView(view, it.layoutParams)
            // The pre-draw runnable gets both the overlay and its view, and it is hooked to the
            // view tree only when the view is non-null.
            val onPreDraw = MultiTaskRunnable(27, it, view)
            if (view != null) {
              view.viewTreeObserver.addOnPreDrawListener(OverlayPreDrawListener(view, onPreDraw))
            }
            it.isShowing = true
            it.context.registerReceiver(
              it.closeDialogsReceiver,
              IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS")
            )
            // A null content view makes this line throw, and the catch below then marks the
            // overlay as not showing.
            view!!.setOnKeyListener(it)
          } catch (e: Exception) {
            // Any failure during attach leaves isShowing false.
            e.printStackTrace()
            it.isShowing = false
          }
        }
      }
      // The overlay must not be dismissed by key events
      it.cancelable = false
      // This runs even if the attach failed, and it removes the key listener set during attach, so
      // key events no longer reach the overlay.
      it.contentView?.apply {
        isFocusable = false
        isFocusableInTouchMode = false
        setOnKeyListener(null)
      }
    }
    linkedMapOf(
      "authority" to "notification_manage"
    ).let {
      com.google.firebase.crashlytics.internal.common.d.S(null, "event_authority_dialog_show", it)
    }
  }
}
