/*
 * A confirmation dialog that reads its launch flags from the arguments, logs a show event and
 * passes the cancel and confirm taps to callbacks set by the caller. When ads are allowed for the
 * quit placement, it requests a native express ad and puts the returned view into the banner area.
 * Otherwise it hides that area and its divider. The dialog sets isCancelable to false and ignores
 * outside touches, so whoever sets the callbacks decides when it closes.
 */
package com.welrivo.smart.alban.function.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import w5.ExpressAd
import com.google.common.reflect.s_2
import com.google.firebase.crashlytics.internal.common.d
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.ads.AdsHelper
import com.welrivo.smart.alban.function.ads.NativeStyle
import com.welrivo.smart.alban.function.base.BaseBindingDialog
import com.welrivo.smart.alban.function.base.BaseViewModel
import layoutbinding.DialogBackInterceptBinding
import java.util.Locale

class BackInterceptDialog : BaseBindingDialog<BaseViewModel, DialogBackInterceptBinding>() {

    /**
     * The button listeners read these fields at click time, so they can be set any time before a
     * tap. While a field is null, a tap on its button does nothing.
     */
    var onCancel: (() -> Unit)? = null
    var onConfirm: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.bk

    /**
     * These start as false, false and empty and keep those values when the dialog has no
     * arguments. Every logged event includes them.
     */
    var isFromRecall = false
    var isFromRecommend = false
    var source = ""

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Sends the source and both flags with each event; the recommend flag goes under the key
     * from_finish.
     */
    fun logEvent(event: String) {
        d.S(null,
            event,
            mapOf("source" to source, "from_recall" to isFromRecall,
                "from_finish" to isFromRecommend)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The show event is logged only when arguments exist, and only after the fields are read,
        // so the event carries their values.
        arguments?.apply {
            isFromRecall = getBoolean("key_is_from_recall", false)
            isFromRecommend = getBoolean("key_is_from_recommend", false)
            source = getString("key_source", "")
            logEvent("event_clean_cancel_dialog_show")
        }
        // This blocks dismissal by the back button; configureDialog blocks dismissal by a touch
        // outside.
        isCancelable = false
    }

    override fun setupViews() {

        // Uppercases the labels from the layout with the device locale, so "Cancel" becomes
        // "CANCEL".
        binding.btnCancel.text = binding.btnCancel.text.toString().uppercase(Locale.getDefault())
        binding.btnConfirm.text = binding.btnConfirm.text.toString().uppercase(Locale.getDefault())
        binding.btnCancel.setOnClickListener {
            onCancel?.invoke()
        }
        binding.btnConfirm.setOnClickListener {
            onConfirm?.invoke()
        }
        // Ads need an Activity; if the context is not one, this block is skipped and the ad area
        // keeps the visibility set in the layout.
        val activity = context as? Activity
        activity?.let {
            if (AdsHelper.isAdsAllowed(it, "main_quit_function_native_express")) {
                binding.adBannerLayout.visibility=View.VISIBLE
                s_2.B().loadNativeExpressAdData(
                    it,
                    "main_quit_function_native_express",
                    NativeStyle.CUSTOM_BOTTOM_CORNER){result->
                    // Show the loaded ad view, or hide the ad area when nothing was loaded
                    val view=if(result!=null)((result as com.zenralix.uniads.loader.PendingAd).detachResponse() as ExpressAd?)?.getView() else null
                    // The loading animation is hidden only when a view arrives; on failure the
                    // animation is left as is while the ad area and the divider are hidden.
                    if(view!=null){
                        binding.adBannerLayout.addView(((result as com.zenralix.uniads.loader.PendingAd).detachResponse() as ExpressAd).getView())
                        binding.adLottie.visibility=View.GONE
                    }else{
                        binding.adBannerLayout.visibility=View.GONE
                        binding.dividerAd.visibility=View.GONE
                    }

                }
            }else{
                binding.adBannerLayout.visibility=View.GONE
                binding.dividerAd.visibility=View.GONE
            }
        }
    }

    override fun configureDialog(dialog: Dialog) {
        dialog.setCanceledOnTouchOutside(false)
    }

    override fun prepareViewModel() {}

    /**
     * The flag is written before the superclass saves, so a recreated instance can tell it came
     * from saved state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("key_activity_is_from_restore", true)
        super.onSaveInstanceState(outState)
    }

    override fun getAnimationStyle(): Int {
        return R.style.a5g
    }

}
