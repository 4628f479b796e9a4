/*
 * Shows the cleaning progress page. On view creation it logs a page-show event with the clean
 * activity's source and its recall and finish flags. If the view model's ad config names a clean
 * banner and ads are allowed for that placement, it loads the banner. It then runs a three-second
 * animator set. The view model is taken from the activity's store, so this fragment and the
 * activity share one instance. The Lottie animation and the animator set are released in
 * onDestroy.
 */
package com.welrivo.smart.alban.function.clean

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.ads.AdsHelper
import com.welrivo.smart.alban.function.ads.OnBannerAdCallback
import com.welrivo.smart.alban.function.base.BaseFragment

import layoutbinding.FragmentCleanCleanBinding

import java.util.HashMap

/**
 * Without a viewModelClass, viewModel stays null and every viewModel step below is skipped,
 * including the banner.
 */
@StabilityInferred(parameters = 0)
class CleanCleanFragment<VM : CleanViewModel>(
    private val viewModelClass: Class<out CleanViewModel>? = null
) : BaseFragment() {

    /**
     * Inflated on first access, which is normally in onCreateView. Later calls return the same
     * views.
     */
    val binding: FragmentCleanCleanBinding by lazy { FragmentCleanCleanBinding.inflate(layoutInflater) }

    var viewModel: CleanViewModel? = null

    private val animatorSet: AnimatorSet by lazy {
        AnimatorSet()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModelClass?.let {
            // Scoping to the activity's store returns the instance already created for that class,
            // if there is one, instead of a fragment-owned copy.
            viewModel = ViewModelProvider(
                requireActivity().viewModelStore,
                requireActivity().defaultViewModelProviderFactory,
                defaultViewModelCreationExtras
            )[it]
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.animationView.cancelAnimation()
        com.bumptech.glide.e_2.f(animatorSet)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity as? MaxCCleanActivity
        if (activity != null) {
            val map = HashMap<String, Any?>()
            map["source"] = activity.functionType.getTrackSource()
            map["from_recall"] = activity.fromRecall
            map["from_finish"] = activity.fromFinish
            // is_ad_cache is always reported as false from this page.
            map["is_ad_cache"] = false
            com.google.firebase.crashlytics.internal.common.d.S(null, "event_processing_page_show", map)
        }

        viewModel?.functionType?.getAdConfig()?.cleanBanner?.let {
            // The placement name is "main_" followed by the configured value. A value of clean,
            // for example, gives "main_clean", and that name is checked before loading.
            val adPos = "main_$it"
            (getActivity() as? MaxCCleanActivity)?.let { activity ->
                if (AdsHelper.isAdsAllowed(activity, adPos)) {
                    AdsHelper.loadCleanBanner(
                        activity, binding.adBannerLayout, adPos,
                        object : OnBannerAdCallback {
                            override fun onFailed(adError: MaxError) {}

                            override fun onAdLoaded(ad: MaxAd, adView: MaxAdView?) {}
                        })
                }
            }
        }

        binding.tvTitle.setText(R.string.bi)
        // Counts 0 to 99 over 3000 ms. It is the only animator in the set, so playSequentially
        // just plays it once when the set starts.
        ValueAnimator.ofInt(0, 99).apply {
            duration = 3000
            addUpdateListener { }
        }.also {
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            animatorSet.playSequentially(it)
        }
        animatorSet.start()
    }
}
