/*
 * Shows the scan page for the clean activity. It logs the page view with the activity's source and
 * gets the view model from the activity's store. It then runs onCleanStart and onPause on it,
 * loads the scanning animation, sets the icon from getTitleRes and observes three LiveData streams
 * through FunctionObserver. The animation only plays once scanStartLiveData emits, not when it is
 * loaded.
 */
package com.welrivo.smart.alban.function.clean

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider

import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.BaseFragment

import layoutbinding.FragmentCleanScanBinding

@StabilityInferred(parameters = 0)
class CleanScanFragment<VM : CleanViewModel>(
    private val viewModelClass: Class<out CleanViewModel>? = null
) : BaseFragment() {

    val binding: FragmentCleanScanBinding by lazy { FragmentCleanScanBinding.inflate(layoutInflater) }
    /**
     * Stays null when no class is given, and then every viewModel call in onViewCreated is
     * skipped.
     */
    var viewModel: CleanViewModel? = null

    val animatorSet: AnimatorSet by lazy {
        AnimatorSet()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModelClass?.let {
            // Uses the activity's store, so the scan page and the activity share the same view
            // model instance.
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
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity as? MaxCCleanActivity
        activity?.trackScanPageShow(activity.functionType.getTrackSource())

        viewModel?.run {
            // onCleanStart runs before the animation is set and before onPause, in that order.
            onCleanStart()
            binding.animationView.setAnimation(R.raw.garbage_scanning)
        }
        viewModel?.onPause()
        // The resource id from getTitleRes is set as the image of ivIcon, only when a view model
        // exists.
        viewModel?.getTitleRes()?.let(binding.ivIcon::setImageResource)

        // The scan start plays the scanning animation; the other handlers do nothing. Each observer
        // makes its LiveData active while the view lifecycle is started, and is removed when the
        // view is destroyed.
        viewModel?.pendingLiveData?.observe(
            viewLifecycleOwner,
            FunctionObserver({ }, 0)
        )
        viewModel?.scanStartLiveData?.observe(
            viewLifecycleOwner,
            FunctionObserver({ binding.animationView.playAnimation() }, 0)
        )
        viewModel?.scanCompleteLiveData?.observe(
            viewLifecycleOwner,
            FunctionObserver({ }, 0)
        )

    }
}
