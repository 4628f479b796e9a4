/*
 * A base for AlertDialog popups that wrap the content of a subclass in a shared full-screen frame.
 * The constructor creates the dialog with an optional theme and inflates the frame. It then calls
 * createContent and adds the result, so createContent runs before the subclass's own properties
 * are initialized. show() checks the host activity and shows the dialog, then stretches the window
 * to full screen with a transparent background and an optional animation. dismissSafely closes the
 * dialog and ignores state errors.
 */
package com.welrivo.smart.alban.function.dialog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.util.AppUtil
import layoutbinding.CDialogBaseBinding

abstract class BaseDialog(val mContext: Context) {

    /**
     * A theme id of 0 selects the builder's default theme. getThemeResId runs during base
     * construction, so overrides must not read subclass fields.
     */
    val dialogLazy: Lazy<AlertDialog> = lazy {
        if (getThemeResId() == 0) {
            AlertDialog.Builder(mContext).create()
        } else {
            AlertDialog.Builder(mContext, getThemeResId()).create()
        }
    }

    /**
     * Inflated with no parent; the initializer installs it as the dialog's view.
     */
    val binding: CDialogBaseBinding =
        DataBindingUtil.inflate(
        LayoutInflater.from(mContext), R.layout.au,
            null, false
        )


    fun getDialog() = dialogLazy.value

    open fun getThemeResId() = 0

    init {
        getDialog().window?.setDimAmount(0.85f)
        // The transparent background is applied each time the dialog is shown.
        getDialog().setOnShowListener() {
            getDialog().window?.setBackgroundDrawableResource(R.color.transparent)
        }
        getDialog().setCanceledOnTouchOutside(this !is LoadingDialog)
        // A tap on the outer area dismisses the dialog. The empty listener on the content
        // container consumes taps, so a tap on the content does not close it.
        binding.outsideArea.setOnClickListener { dismissSafely() }
        binding.contentContainer.setOnClickListener { }
        val view = createContent(binding.contentContainer)
        binding.contentContainer.addView(view)
        getDialog().setView(binding.root)
        getDialog().setCanceledOnTouchOutside(false)
    }

    /**
     * Acts only while the dialog is showing. IllegalStateException and IllegalArgumentException
     * thrown during the dismiss are ignored.
     */
    open fun dismissSafely() {
        if (getDialog() != null && getDialog().isShowing) {
            try {
                AppUtil.dismissDialog(getDialog())
            } catch (e: IllegalStateException) {
            } catch (e: IllegalArgumentException) {
            }
        }
    }

    abstract fun createContent(root: FrameLayout): View

    fun show() {
        getDialog()?.apply {
            try {
                if (this.window != null) {
                    // For windows of the attached-dialog type, the context is unwrapped one level
                    // and the show is skipped unless it is an Activity that is not finishing. That
                    // return leaves only the apply block, so the window setup below still runs.
                    if (this.window!!.attributes.type == WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG) {
                        // If the type is this value, we need to check if the context is running, including the context wrapper
                        var ctx = this.context
                        if (ctx is ContextWrapper) {
                            ctx = ctx.baseContext
                        }
                        if (ctx !is Activity || ctx.isFinishing) {
                            return@apply
                        }
                    }
                    if (!this.isShowing) {
                        this.show()
                    }
                }
            } catch (t: Throwable) {
            }
        }
        // The window setup runs after the show attempt and is skipped when mContext is a finishing
        // Activity.
        if (getDialog() != null) {
            if (this.mContext is Activity) {
                if ((this.mContext as Activity).isFinishing) {
                    return
                }
            }
            getDialog().window?.apply {
                // Copies all current attributes and then replaces only the width and height, so
                // the type, flags and gravity are kept.
                val params = WindowManager.LayoutParams()
                params.copyFrom(this.attributes)
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.MATCH_PARENT
                this.attributes = params
                decorView.setPadding(0, 0, 0, 0)
                val colorDrawable = ColorDrawable()
                this.setBackgroundDrawable(colorDrawable)
                // A value of 0 sets no window animation. Subclasses can override getAnimationStyle
                // to choose another style or to return 0.
                if (getAnimationStyle() != 0) {
                    getDialog()!!.window!!.setWindowAnimations(getAnimationStyle())
                }
            }
        }
    }

    open fun getAnimationStyle(): Int {
        return R.style.a5g
    }

}
