/*
 * A dialog shown on quitting, promoting one cleaning function and optionally hosting a native ad.
 * The promoted function is chosen once, when the instance is built, and stored in functionInfo.
 * setupViews fills the texts and icon from it, wires both buttons, then loads an ad unless ads are
 * disallowed. onCreate logs the show event using the chosen function's trackSource, so the logged
 * source matches what the user sees.
 */
package com.welrivo.smart.alban.function.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.google.common.reflect.s_2
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.ads.AdsHelper
import com.welrivo.smart.alban.function.ads.NativeStyle
import com.welrivo.smart.alban.function.clean.CleanCooldown
import w5.ExpressAd
import layoutbinding.DialogBackAppInterceptBinding
import java.util.Locale

class BackAppInterceptDialog : BaseBindingDialog<BaseViewModel, DialogBackAppInterceptBinding>() {

    /**
     * Taps outside the dialog do not cancel it.
     */
    override fun configureDialog(dialog: Dialog) {
        dialog.setCanceledOnTouchOutside(false)
    }

    override fun getAnimationStyle(): Int {
        return R.style.a5g
    }

    override fun getLayoutId(): Int {
        return R.layout.bj
    }

    override fun prepareViewModel() {

    }

    /**
     * Holds the function type, a (description string, icon drawable) pair and the action label
     * string. It is evaluated at construction, so setupViews and onCreate read the same choice.
     * Garbage clean is offered unless its cooldown is active.
     */
    val functionInfo: Triple<FunctionType, Pair<Int, Int>, Int> =
        if (!CleanCooldown.isGarbageCooling()) {
            Triple(FunctionType.GARBAGE_CLEAN, Pair(R.string.gg, R.drawable.oe), R.string.m3)
        } else {
            // Shuffling 0..2 and taking the first element gives each of the three options equal
            // odds. For example, a shuffled [2, 0, 1] yields 2, which falls to the else branch
            // (NOTIFY_CLEAN).
            val list = (0..2).toMutableList()
            list.shuffle()
            when (list[0]) {
                0 -> Triple(FunctionType.WHAT_APPS_CLEAN, Pair(R.string.bc, R.drawable.p6), R.string.m6)
                1 -> Triple(
                    FunctionType.TIKTOK_CLEAN,
                    Pair(R.string.bk, R.drawable.p5),
                    R.string.m6
                )
                else -> Triple(FunctionType.NOTIFY_CLEAN, Pair(R.string.p6, R.drawable.or), R.string.m6)
            }
        }

    override fun setupViews() {
        binding.apply {
            tvDesc.text = resources.getString(functionInfo.second.first)
            imgCircle.setImageResource(functionInfo.second.second)
            tvAction.text = resources.getString(functionInfo.third).uppercase(Locale.getDefault())
            tvJust.text = resources.getString(R.string.ex).uppercase(Locale.getDefault())
            tvAction.text = tvAction.text.toString().uppercase(Locale.getDefault())
            // Click code 0 is passed for the action button and 1 for the other button.
            tvAction.setOnClickListener(DialogClickListener(this@BackAppInterceptDialog, 0))
            tvJust.setOnClickListener(DialogClickListener(this@BackAppInterceptDialog, 1))

            // A detached fragment or a disallowed placement hides the ad area and divider and
            // skips loading. The activity null check comes first because requireActivity would
            // otherwise throw.
            if (activity == null || !AdsHelper.isAdsAllowed(
                    requireActivity(),
                    "main_quit_dialog_native_express"
                )
            ) {
                adBannerLayout.visibility = View.GONE
                dividerAd.visibility = View.GONE
                return@apply
            }

            val adManager = s_2.B()
            adManager.loadNativeAd(
                requireActivity(),
                "main_quit_dialog_native_express",
                NativeStyle.CUSTOM_BOTTOM_CORNER
            ) { result: Any? ->

                var adContainer: ExpressAd? = null
                // The callback result is untyped, so it is cast to PendingAd and its response to
                // ExpressAd.
                if (result != null) {
                    adContainer = (result as com.zenralix.uniads.loader.PendingAd).detachResponse() as ExpressAd?
                }

                // The ad view is added to the banner only when one exists; otherwise the else
                // branch handles the banner and divider instead.
                if (adContainer?.getView() != null) {
                    val adView = ((result as com.zenralix.uniads.loader.PendingAd).detachResponse() as ExpressAd).getView()
                    adBannerLayout.addView(adView)
                    com.bumptech.glide.e_2.x(adLottie)
                } else {
                    com.bumptech.glide.e_2.x(adBannerLayout)
                    com.bumptech.glide.e_2.x(dividerAd)
                }
            }
        }
    }

    /**
     * Sends the show event with the chosen function's trackSource under the "whereabouts" key.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        com.google.firebase.crashlytics.internal.common.d.U(
            "event_quit_dialog_show",
            "whereabouts",
            functionInfo.first.trackSource
        )
    }
}
