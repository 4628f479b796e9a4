/*
 * Shows a guide screen that scans storage: it builds its view binding by hand, lists scan results
 * in a RecyclerView and shows used and total storage with a circular progress bar. Every screen
 * update comes from LiveData on the shared viewModel, observed with the view lifecycle, and the
 * data load starts only after all observers are attached. When the boolean errorMessage turns
 * true, the scan view animates, the skip button is enabled and a standalone ad load may be
 * requested. loadSkipAd opens MaxCMainActivity, after a standalone ad when that placement is
 * allowed.
 */
package com.welrivo.smart.alban.function.splash.guide

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.common.reflect.s_2
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.ads.AdsHelper
import com.welrivo.smart.alban.function.dialog.LoadingDialog
import com.welrivo.smart.alban.function.main.MaxCMainActivity
import com.welrivo.smart.alban.function.simplify.AdLoadCallback
import com.welrivo.smart.alban.function.util.StorageItem
import com.welrivo.smart.alban.function.util.StorageUsage
import com.welrivo.smart.alban.function.widget.CircleGradientProgressBar
import displaybinding.ScanDisplayBinding
import guidebinding.NoobGuideScanBinding
import kotlinx.coroutines.e0_2
import scanbinding.ScanLayoutBinding

class NoobGuideScanFragment : GuideFragment() {

    /**
     * Assigned in onCreateView. Reading it earlier throws, so the listener and observers below
     * depend on onViewCreated running after it.
     */
    lateinit var binding: NoobGuideScanBinding

    /**
     * Observer for scanProgress that fills the display panel from one StorageUsage. For example,
     * useProgressIn100 of 45 shows "45%" and sets the bar to 45, and the size text reads
     * "used/total".
     */
    private val storageListener: (StorageUsage) -> Unit = { preScanItem ->
        binding.constraintLayoutDisplay.run {
            val progress = preScanItem.useProgressIn100
            percentText.text = "$progress%"
            sizeText.text = formatSize(preScanItem.use) + "/" + formatSize(preScanItem.total)
            progressBar.setProgress(progress)
        }
    }

    // GB sizes keep their decimals; smaller units show only the integer part.
    fun formatSize(size: StorageItem): String {
        val rounded = size.format1000
        // The number and the unit both come from the rounded size. A GB value keeps
        // its decimals, as in "1.5GB".
        return if (rounded.unit == "GB") {
            rounded.value + rounded.unit
        } else {
            // Values that are not GB are cut at the decimal point, not rounded. For example,
            // "512.7" with unit MB becomes "512MB".
            val value = rounded.value
            if (value.contains(".")) {
                value.split(".")[0] + rounded.unit
            } else {
                value + rounded.unit
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required child is looked up by id, and a missing one throws before binding is
        // assigned, so a failed inflate never leaves a partial binding.
        val view = inflater.inflate(R.layout.bz, container, false)

        // A required view that is missing from the layout fails with its resource name.
        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        val barrier = ViewBindings.findChildViewById<Barrier>(view, R.id.cp)
            ?: throw missingView(view, R.id.cp)
        val layout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.e5)
            ?: throw missingView(view, R.id.e5)
        val displayView = ViewBindings.findChildViewById<View>(view, R.id.constraint_layout_display)
            ?: throw missingView(view, R.id.constraint_layout_display)
        // The display sub-binding's views are searched inside displayView, not the root, so
        // matching ids elsewhere in the layout are not picked up.
        val icon = ViewBindings.findChildViewById<ImageView>(displayView, R.id.cv)
            ?: throw missingView(displayView, R.id.cv)
        val progressBar = ViewBindings.findChildViewById<CircleGradientProgressBar>(displayView, R.id.pk)
            ?: throw missingView(displayView, R.id.pk)
        val percentText = ViewBindings.findChildViewById<TextView>(displayView, R.id.wd)
            ?: throw missingView(displayView, R.id.wd)
        val sizeText = ViewBindings.findChildViewById<TextView>(displayView, R.id.we)
            ?: throw missingView(displayView, R.id.we)
        val actionText = ViewBindings.findChildViewById<TextView>(displayView, R.id.x_)
            ?: throw missingView(displayView, R.id.x_)
        val display = ScanDisplayBinding(
            displayView as ConstraintLayout, icon, progressBar, percentText, sizeText, actionText
        )
        val scanView = ViewBindings.findChildViewById<View>(view, R.id.constraint_layout_scan)
            ?: throw missingView(view, R.id.constraint_layout_scan)
        // The scan sub-binding's views are likewise searched only inside scanView.
        val scanImage = ViewBindings.findChildViewById<ImageView>(scanView, R.id.js)
            ?: throw missingView(scanView, R.id.js)
        val scanAnimation = ViewBindings.findChildViewById<LottieAnimationView>(scanView, R.id.lt)
            ?: throw missingView(scanView, R.id.lt)
        val scan = ScanLayoutBinding(scanView as ConstraintLayout, scanImage, scanAnimation)
        val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ku)
            ?: throw missingView(view, R.id.ku)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.pt)
            ?: throw missingView(view, R.id.pt)
        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.vr)
            ?: throw missingView(view, R.id.vr)
        val skipButton = ViewBindings.findChildViewById<TextView>(view, R.id.vw)
            ?: throw missingView(view, R.id.vw)
        // This view is only checked for presence and is not kept in the binding.
        ViewBindings.findChildViewById<TextView>(view, R.id.w5)
            ?: throw missingView(view, R.id.w5)

        val root = view as ConstraintLayout
        binding = NoobGuideScanBinding(
            root, barrier, layout, display, scan, contentLayout, recyclerView, titleText, skipButton
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = GuideAdapter()
        val layoutManager = object : LinearLayoutManager(context)  {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        binding.recyclerView.run {
            this.layoutManager = layoutManager
            // ARGB colour, white at alpha 0x1A, which is about 10% opaque (26 of 255).
            addItemDecoration(DividerDecoration(Color.parseColor("#1AFFFFFF")))
            this.adapter = adapter
        }

        // Each listener gets this fragment and its own code: 0 for the action text and 1 for the
        // skip button.
        binding.constraintLayoutDisplay.actionText.setOnClickListener(GuideClickListener(this, 0))
        binding.skipButton.setOnClickListener(GuideClickListener(this, 1))

        viewModel.scanResults.observe(viewLifecycleOwner) {
            // An empty list is ignored, so rows already shown stay. A non-empty list replaces the
            // adapter's items outright and redraws everything.
            if (it.isNotEmpty()) {
                val adapter = binding.recyclerView.adapter as? GuideAdapter ?: return@observe
                adapter.items.run {
                    clear()
                    addAll(it)
                    adapter.notifyDataSetChanged()
                }
            }
        }
        viewModel.cleanState.observe(viewLifecycleOwner) {
            // A null state is skipped. Otherwise the adapter item with the same id is replaced and
            // only that row is redrawn.
            if (it == null) {
                return@observe
            }
            val cmpId = it.id
            // The scroll target comes from viewModel.items, a separate list from the adapter's own
            // items searched below.
            val index = viewModel.items.indexOfFirst { data -> data.id == cmpId }
            val adapter = binding.recyclerView.adapter as? GuideAdapter
            if (adapter != null) {
                adapter.items.run {
                    val position = indexOfFirst { data -> data.id == cmpId }
                    // An id absent from the adapter gives -1, which is outside indices, so nothing
                    // is replaced then.
                    if (position in indices) {
                        this[position] = it
                        adapter.notifyItemChanged(position)
                    }
                }
            }
            binding.recyclerView.smoothScrollToPosition(index)
        }

        viewModel.scanProgress.observe(viewLifecycleOwner, Observer(storageListener))

        // A false value does nothing. On true, the scan view starts R.anim.ao with
        // GuideAnimationListener attached, skip becomes clickable, and then the ad steps run.
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            if (it) {
                com.google.firebase.crashlytics.internal.common.d.T("event_new_guide_scan_result_page_show")
                val anim = AnimationUtils.loadAnimation(binding.root.context, R.anim.ao)
                anim.setAnimationListener(GuideAnimationListener(this@NoobGuideScanFragment))
                binding.constraintLayoutScan.primary.startAnimation(anim)
                binding.skipButton.isEnabled = true


                // Load ads.
                if (e0_2.C(activity) && AdsHelper.isAdsAllowed(null, "new_guide_standalone")) {
                    val loader = s_2.B().getLoader("new_guide_standalone")
                    // The loader is cast to WaterfallAdsLoader in both places, so another loader
                    // type throws ClassCastException. lastRequestTime is set to 0 before
                    // requestLoad is called.
                    if (loader != null) {
                        (loader as com.zenralix.uniads.loader.WaterfallAdsLoader).lastRequestTime = 0L
                    }
                    loader?.let {
                        // AdLoadCallback receives code 2, the loader and this fragment.
                        val scanListener = AdLoadCallback(2, it, this@NoobGuideScanFragment)
                        (it as com.zenralix.uniads.loader.WaterfallAdsLoader).requestLoad(scanListener)
                    }
                }
            }
        }
        // titleRes and imageRes carry resource ids, which are applied straight to the title text
        // and the scan view's secondary image.
        viewModel.titleRes.observe(viewLifecycleOwner) { localRes ->
            binding.titleText.setText(localRes)
        }

        viewModel.imageRes.observe(viewLifecycleOwner) { localRes ->
            binding.constraintLayoutScan.secondary.setImageResource(localRes)
        }

        // The display panel and the skip button start hidden. This class never makes them visible
        // again, and skip is enabled only once errorMessage is true.
        binding.constraintLayoutDisplay.root.visibility = View.GONE
        binding.skipButton.visibility = View.GONE

        // Runs in the view lifecycle scope, so the load is cancelled with the view. It starts only
        // after every observer above is registered.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.loadData(view.context) }

    }

    /**
     * Does nothing unless e0_2.C(activity) is true. If the skip placement is not allowed,
     * MaxCMainActivity opens at once. Otherwise a LoadingDialog stays up until showStandaloneAd's
     * callback dismisses it and opens MaxCMainActivity.
     */
    fun loadSkipAd() {
        if (!e0_2.C(activity)) {
            return
        }
        val checkAdsEnabled =  AdsHelper.isAdsAllowed(null,
            "new_guide_skip_standalone")
        if (TextUtils.isEmpty("new_guide_skip_standalone") || !checkAdsEnabled) {
            startActivity(Intent(binding.root.context, MaxCMainActivity::class.java))
            com.bumptech.glide.c.f(this@NoobGuideScanFragment)
            return
        }

        val context = binding.root.context
        val loadingDialog =
            LoadingDialog(context)
        loadingDialog.show()
        activity?.let {
            s_2.B().showStandaloneAd(
                 it,
                    "new_guide_skip_standalone") {
                // The dialog is dismissed first, then MaxCMainActivity starts, then
                // com.bumptech.glide.c.f is called with this fragment, the same order as the
                // early-return path.
                loadingDialog.dismiss()
                startActivity(Intent(binding.root.context, MaxCMainActivity::class.java))
                com.bumptech.glide.c.f(this@NoobGuideScanFragment)
            }
        }
    }
}
