/*
 * Base DialogFragment that inflates a data-binding layout and keeps an isShown flag to ignore
 * repeated show requests. show and showNow set the flag, commit a removal if the instance is
 * already added, then delegate to the superclass. Creation then runs configureDialog, then the
 * layout inflation, prepareViewModel and setupViews in that order, and finally window sizing in
 * onViewCreated. dismiss and onDismiss clear the flag again.
 */
package com.welrivo.smart.alban.function.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.welrivo.smart.alban.R

abstract class BaseBindingDialog<VM : BaseViewModel, Binding : ViewDataBinding> : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: Binding
        private set

    abstract fun getLayoutId(): Int
    abstract fun prepareViewModel()
    abstract fun setupViews()

    /**
     * Stays true from a show request until dismiss or onDismiss, so showing the same instance
     * twice is a no-op.
     */
    var isShown: Boolean = false
        private set

    final override fun show(manager: FragmentManager, tag: String?) {
        if (isShown) {
            return
        }
        isShown = true
        val ft = manager.beginTransaction()
        try {
            // Any failure while removing the already-added instance is printed and ignored, and
            // showing still proceeds.
            if (isAdded) {
                ft.remove(this).commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            // The flag is reset on failure so that a later show call can try again.
            isShown = false
            e.printStackTrace()
        }
    }

    final override fun showNow(manager: FragmentManager, tag: String?) {
        if (isShown) {
            return
        }
        isShown = true
        val ft = manager.beginTransaction()
        try {
            if (isAdded) {
                ft.remove(this).commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            super.showNow(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The flag is cleared first. super.dismiss runs only when the fragment is added, and any
     * throwable it raises is printed.
     */
    override fun dismiss() {
        isShown = false
        if (isAdded) {
            try {
                super.dismiss()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before onCreateDialog builds the dialog, so the theme applies to it.
        setStyle(STYLE_NORMAL, R.style.d)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        configureDialog(dialog)
        return dialog
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflation runs before prepareViewModel and setupViews, so both can use binding.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Create a ViewModelProvider for the ViewModel
        val viewModelProvider = ViewModelProvider(this)
        prepareViewModel()
        viewModelProvider[BaseViewModel::class.java]
        // Set up any other views as needed
        setupViews()
        return binding.root
    }

    /**
     * Clears the flag when the dialog closes by routes other than dismiss().
     */
    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShown = false
    }

    /**
     * -1 means no custom window animation; onViewCreated checks for it.
     */
    open fun getAnimationStyle(): Int = -1

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the window full width with wrapped height, centred and with a 0.70 dim behind it.
        dialog?.window?.run {
            decorView.setPadding(0, 0, 0, 0)
            val lp = attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.horizontalMargin = 0f
            setGravity(Gravity.CENTER)
            attributes = lp

            if (getAnimationStyle() != -1) {
                setWindowAnimations(getAnimationStyle())
            }

            setDimAmount(0.70f)
        }
    }

    abstract fun configureDialog(dialog: Dialog)
}
