/*
 * Runs one of three cleaning flows in a single screen, chosen by the "clean_type" intent extra: 1
 * for garbage, 2 for TikTok, 3 for WhatsApp. onCreate picks the matching ViewModel, then observes
 * its LiveData to swap step fragments, tint the status bar, show a scan-finish ad and open the
 * result page once cleaning ends. Scanning starts only after the p_2.i check passes; otherwise a
 * permission dialog is shown, and the permission and activity-result callbacks either start the
 * scan or finish. pauseScanning and resumeScanning flip the ViewModel's isPaused flag and pause or
 * resume the current scan fragment's animations.
 */
package com.welrivo.smart.alban.function.clean

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.common.reflect.s_2
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.ads.AdsHelper
import com.welrivo.smart.alban.function.ads.AdsLoaderControl
import com.welrivo.smart.alban.function.base.BaseFunctionActivity
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.clean.garbage.GarbageScanFragment
import com.welrivo.smart.alban.function.clean.garbage.GarbageViewModel
import com.welrivo.smart.alban.function.clean.result.CleanResultLauncher
import com.welrivo.smart.alban.function.clean.tiktok.TikTokCleanViewModel
import com.welrivo.smart.alban.function.clean.whatsapp.WhatsAppCleanViewModel
import com.welrivo.smart.alban.function.dialog.FileReadPermissionDialog
import com.welrivo.smart.alban.function.dialog.LoadingDialog
import com.welrivo.smart.alban.function.widget.CommonTitleLayout
import kotlin.jvm.internal.p_2
import layoutbinding.CleanActivityBinding
import permission.CleanPermittedDialog
import sequence.InflectionSequence

class MaxCCleanActivity : BaseFunctionActivity() {
    companion object {
        /** The clean_type a launch without one gets: garbage clean. */
        const val DEFAULT_FLAG = 1
    }

    /**
     * Binds by hand. Views eo and hk must both exist; if either is missing, this throws a
     * NullPointerException naming that view's resource. The root ConstraintLayout is passed both
     * as the root and as the last argument, which binding.statusBar later reads.
     */
    private val binding: CleanActivityBinding by lazy {
        val view = layoutInflater.inflate(R.layout.a3, null, false)
        var missingId = R.id.eo
        val titleLayout = ViewBindings.findChildViewById<CommonTitleLayout>(view, R.id.eo)
        if (titleLayout != null) {
            val root = view as ConstraintLayout
            if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.hk) != null) {
                return@lazy CleanActivityBinding(root, titleLayout, root)
            }
            missingId = R.id.hk
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Set once in onCreate and stays null until then, so every use is null-guarded.
     */
    var viewModel: CleanViewModel? = null

    override fun getFunctionType(): FunctionType {
        // The extra is read again on each call, and unknown values fall back to garbage. For
        // example, clean_type 7 gives GARBAGE_CLEAN here, while onCreate gives the base
        // CleanViewModel for the same value.
        val cleanType = intent.getIntExtra("clean_type", 1)
        return when (cleanType) {
            1 -> {
                FunctionType.GARBAGE_CLEAN
            }

            2 -> {
                FunctionType.TIKTOK_CLEAN
            }

            3 -> {
                FunctionType.WHAT_APPS_CLEAN
            }
            else -> {
                FunctionType.GARBAGE_CLEAN
            }
        }
    }

    override fun showResultPage(type: FunctionType) {
        // Does nothing until onCreate has assigned a ViewModel.
        val viewModel = viewModel ?: return
        val openIsOverCool = when (viewModel) {
            is GarbageViewModel -> com.welrivo.smart.alban.function.clean.CleanCooldown.isGarbageCooling()
            is TikTokCleanViewModel -> false
            is WhatsAppCleanViewModel -> com.welrivo.smart.alban.function.clean.CleanCooldown.isWhatsAppCooling()
            else -> false
        }

        val totalSize: Long? = when (viewModel) {
            is GarbageViewModel -> viewModel.cleanSizeLiveData.value
            is TikTokCleanViewModel -> viewModel.totalSize
            is WhatsAppCleanViewModel -> viewModel.totalSize
            else -> 0L
        }

        var isJump = openIsOverCool
        // A null total does not count as zero. A garbage clean with no cleanSizeLiveData value and
        // no cooldown keeps isJump false, so the launcher gets mode 0.
        if (totalSize == 0L) {
            isJump = true
        }

        val currentFragment = viewModel.fragmentLiveData?.value
        // Freezes the scan animation so it stops running behind the result page.
        if (currentFragment is CleanScanFragment<*>) {
            currentFragment.animatorSet.pause()
            currentFragment.binding.animationView.pauseAnimation()
        }

        com.bumptech.glide.c.w(type, if (type == FunctionType.TIKTOK_CLEAN) viewModel.cleanType.toLong() else viewModel.totalSize)

        // The last argument is 2 when the cooldown is active or nothing was found, and 0
        // otherwise. The callback closes this screen.
        CleanResultLauncher.launch(
            this,
            getFunctionType(),
            viewModel.getResultInfo(),
            fromRecall,
            fromFinish,
            if (isJump) 2 else 0
        ) {
            finish()
        }
    }

    /**
     * Set just before the scan-finish ad is shown and never cleared here, so each activity
     * instance shows that ad at most once.
     */
    private var adShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout draw under a transparent status bar. The statusBar view's background,
        // set from resultLiveData, then supplies the visible colour.
        window?.let { w ->
            w.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            w.statusBarColor = android.graphics.Color.TRANSPARENT
        }
        setContentView(binding.root)

        // Pick the ViewModel for the requested clean type
        val cleanType = intent.getIntExtra("clean_type", 1)
        viewModel = when (cleanType) {
            2 -> {
                ViewModelProvider(this).get(TikTokCleanViewModel::class.java)
            }
            3 -> {
                ViewModelProvider(this).get(WhatsAppCleanViewModel::class.java)
            }
            1 -> {
                ViewModelProvider(this).get(GarbageViewModel::class.java)
            }
            else -> ViewModelProvider(this).get(CleanViewModel::class.java)
        }

        if (viewModel == null) {
            finish()
        }

        // Runs before any observer is attached, so the first LiveData values already reflect the
        // intent.
        viewModel?.initFromIntent(this)

        binding.titleLayout.setBackClick {
            onBackPressedDispatcher.onBackPressed()
        }
        viewModel?.let { binding.titleLayout.setTitle(it.getType()) }

        // Swap in the fragment for the current step
        viewModel?.fragmentLiveData?.observe(this) { function ->
            supportFragmentManager.commit(allowStateLoss = true) {
                setReorderingAllowed(true)
                setCustomAnimations(R.anim.an, R.anim.ao)
                replace(R.id.hk, function)
            }
        }

        viewModel?.cleanDoneLiveData?.observe(this) { finish ->
            println("finish $finish")
            if (finish) {
                showResultPage(getFunctionType())
            }

            // onStop runs for both true and false. On true, it runs after the result page has been
            // launched.
            if (finish == true || finish == false) {
                viewModel?.onStop()
            }
        }

        viewModel?.resultLiveData?.observe(this) {
            // The value is cast to Int and throws ClassCastException if it is anything else.
            binding.statusBar.setBackgroundResource(it as Int)
        }

        // Show an ad once the scan finishes
        viewModel?.showScanFinishAdLiveData?.observe(this) { show ->
            if (!show) return@observe
            if (isTaskStopped()) return@observe
            if (isPending || adShown) return@observe
            if (isTaskStopped() || isPending) return@observe

            val placement = when (getFunctionType()) {
                FunctionType.TIKTOK_CLEAN -> "tiktok_clean_scan_standalone"
                FunctionType.WHAT_APPS_CLEAN -> "whatsapp_clean_scan_standalone"
                else -> "junk_clean_scan_standalone"
            }
            // TikTok, for example, gives "main_tiktok_clean_scan_standalone".
            val adPlacement = "main_$placement"

            // When no ad is shown, the step-2 fragment appears at once and adShown stays false, so
            // a later true emission takes this path again.
            if (!AdsHelper.isAdsAllowed(this, adPlacement) || !fromRecall) {
                viewModel?.showFragment(flag = 2)
                return@observe
            }

            // Set before the ad loads, so repeated emissions during loading cannot start a second
            // ad.
            adShown = true
            val scanFinishLoading = LoadingDialog(this)
            scanFinishLoading.showLoading()
            AdsLoaderControl.showStandaloneAd(
                s_2.B(),
                this,
                adPlacement
            ) {
                // The loading dialog is hidden before moving to step 2, whatever the ad's outcome.
                scanFinishLoading.hideLoading()
                viewModel?.showFragment(flag = 2)
            }
        }

        // Scan right away if file access is granted, otherwise ask for it
        if (p_2.i(this)) {
            viewModel?.startScan()
        } else {
            // Its confirm asks for file access the way ActionDispatcher does for this screen.
            val dialog = FileReadPermissionDialog(ActionDispatcher(this, 0))
            
            // The "source" argument tells the dialog which screen opened it.
            val bundle = bundleOf()
            bundle.putString("source", "CleanPage")
            dialog.arguments = bundle
            dialog.show(supportFragmentManager, "FileReadPermissionDialog")
        }
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // requestCode is not inspected, so the p_2.i check is simply re-run after any permission
        // result. If it fails, the screen gives up instead of asking again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (p_2.i(this)) {
            viewModel?.startScan()
        } else {
            CleanPermittedDialog.show(this)
            finish()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Neither code is inspected, so any returning result triggers the same check.
        // InflectionSequence is reset in both branches, before scanning or before finishing.
        if (p_2.i(this)) {
            InflectionSequence.reset()
            viewModel?.startScan()
        } else {
            CleanPermittedDialog.show(this)
            InflectionSequence.reset()
            finish()
        }
    }

    /**
     * Pause scanning
     */
    override fun pauseScanning() {
        // Update ViewModel state
        viewModel?.isPaused = true
        
        // Pause scan animations
        val currentFragment = viewModel?.fragmentLiveData?.value
        // CleanScanFragment is tested first. The GarbageScanFragment branch runs only for
        // fragments that are not CleanScanFragments, and there only animationView is paused.
        if (currentFragment is CleanScanFragment<*>) {
            currentFragment.animatorSet.pause()
            currentFragment.binding.animationView.pauseAnimation()
        } else if (currentFragment is GarbageScanFragment) {
            currentFragment.binding.animationView.pauseAnimation()
        }
    }

    /**
     * Resume scanning
     */
    override fun resumeScanning() {
        // Returning here leaves isPaused true, so the scan stays paused while the task is stopped.
        if (isTaskStopped()) {
            return
        }
        // Update ViewModel state
        viewModel?.isPaused = false
        
        val viewModel = this.viewModel
        // With a completed scan, animations are left alone; onScanComplete replays scannedSize so
        // the flow continues past the scan step.
        if (viewModel != null && viewModel.isScanComplete) {
            // A finished scan is reported again instead of being restarted
            viewModel.onScanComplete(viewModel.scannedSize)
        } else {
            // Scanning active, resume it
            val currentFragment = viewModel?.fragmentLiveData?.value
            if (currentFragment is CleanScanFragment<*>) {
                currentFragment.animatorSet.resume()
                currentFragment.binding.animationView.resumeAnimation()
            } else if (currentFragment is GarbageScanFragment) {
                currentFragment.binding.animationView.resumeAnimation()
            }
        }
    }
}
