/*
 * Shows a scanning screen for one file category, then hands off to that category's result screen.
 * onCreate builds the view binding by hand and calls refreshUi, then either starts the scan or
 * shows FileReadPermissionDialog; the permission callbacks restart the scan later. startScanFile
 * runs an animation, starts the category's loader and polls mediaChangedLiveData on an IO
 * coroutine. When polling ends, showScanFinishAd may show an ad and then calls showResultPage,
 * which finishes this screen.
 */
package com.welrivo.smart.alban.function.files.ui

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.e_2
import com.google.common.reflect.s_2
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.ads.AdsHelper
import com.welrivo.smart.alban.function.ads.AdsLoaderControl
import com.welrivo.smart.alban.function.base.BaseFunctionActivity
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.clean.ActionDispatcher
import com.welrivo.smart.alban.function.clean.ScanAnimatorListener
import com.welrivo.smart.alban.function.dialog.FileReadPermissionDialog
import com.welrivo.smart.alban.function.dialog.LoadingDialog
import com.welrivo.smart.alban.function.similarphoto.MaxCSimilarPhotoActivity
import com.welrivo.smart.alban.function.widget.CommonTitleLayout
import com.welrivo.smart.alban.function.widget.StatusBarView
import databinding.MaxCFileScanBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MaxCFileScanActivity : BaseFunctionActivity() {
    @JvmField
    var fileType: FunctionType = FunctionType.FILE_MANAGER_IMAGE
    lateinit var binding: MaxCFileScanBinding
    val animatorSet: AnimatorSet by lazy {
        AnimatorSet()
    }
    /**
     * The polling coroutine sets this when waiting ends; resumeScanning reads it to run the finish
     * step that was skipped while paused.
     */
    var scanFinished = false
    /**
     * Set at the start of showScanFinishAd, so neither the coroutine nor resumeScanning enters
     * that path a second time.
     */
    var adRequested = false

    companion object {
        const val DEFAULT_FLAG = 1

        /**
         * Ten categories count as scans; for any other type onCreate starts scanning without the
         * p_2.i check, and refreshUi never pauses the animation.
         */
        fun isScanType(type: FunctionType): Boolean {
            return type == FunctionType.FILE_MANAGER_IMAGE
                || type == FunctionType.FILE_MANAGER_VIDEO
                || type == FunctionType.SIMILAR_PHOTO
                || type == FunctionType.FILE_MANAGER_AUDIO
                || type == FunctionType.FILE_MANAGER_DOC
                || type == FunctionType.FILE_MANAGER_LARGE
                || type == FunctionType.FILE_MANAGER_DUPLICATE
                || type == FunctionType.FILE_MANAGER_DOWNLOADED
                || type == FunctionType.FILE_MANAGER_APK
                || type == FunctionType.PHOTO_PRIVACY
        }
    }

    override fun getFunctionType(): FunctionType {
        return fileType
    }

    override fun showResultPage(type: FunctionType) {
        if (isClosing) return
        // A missing intent or extra becomes an empty string, so every result starter below gets a
        // non-null source.
        val source = intent?.getStringExtra("source") ?: ""
        // 埋点
        trackScanResult(fileType.trackSource)
        // Similar photos, duplicates and photo privacy have their own result starters; every other
        // type goes through the generic one with the type itself and -1.
        when (type) {
            FunctionType.SIMILAR_PHOTO -> {
                MaxCSimilarPhotoActivity.start(this)
            }

            FunctionType.FILE_MANAGER_DUPLICATE -> {
                MaxCFileManagerDuplicateFileActivity.start(this, source, launchFlag)
            }

            FunctionType.PHOTO_PRIVACY -> {
                com.google.gson.internal.b.j(this, source, adEnabled, launchFlag)
            }

            else -> {
                com.google.gson.internal.b.i(this, type, -1, source, launchFlag, false)
            }
        }
        // Finishing after the start call in every branch removes the scan screen from the back
        // stack, so Back from the result does not return here.
        finish()
    }

    override fun parseIntent() {
        super.parseIntent()
        // The cast is to a non-null type, so a missing or wrong media_type extra throws here
        // rather than keeping the default.
        fileType = intent.getSerializableExtra("media_type") as FunctionType
    }

    /**
     * Freezes the Lottie animation and hides the count text; the polling coroutine and the file
     * loading started by startScanFile are not stopped here.
     */
    override fun pauseScanning() {
        e_2.f(animatorSet)
        (binding.animationView as LottieAnimationView).pauseAnimation()
        (binding.countText as TextView).visibility = View.INVISIBLE
        println("onBackPressed")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When p_2.i is true on return, the UI and the scan restart from scratch; otherwise the
        // screen stays as refreshUi last left it.
        if (kotlin.jvm.internal.p_2.i(this)) {
            refreshUi()
            startScanFile()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (window != null) {
            // A transparent status bar with LAYOUT_FULLSCREEN lets the layout draw under it, and
            // LIGHT_STATUS_BAR switches the status icons to dark.
            window.statusBarColor = Color.TRANSPARENT
            val decorView = window.decorView
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        trackScanStart(fileType.trackSource)
        val rootView = layoutInflater.inflate(R.layout.a6, null, false)
        // missingId always holds the id about to be looked up, so the exception below names the
        // first absent view; if R.id.lo is absent, R.id.lo is reported.
        var missingId = R.id.js
        val iconView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.js)
        if (iconView != null) {
            missingId = R.id.ka
            val titleLayout = ViewBindings.findChildViewById<CommonTitleLayout>(rootView, R.id.ka)
            if (titleLayout != null) {
                missingId = R.id.lo
                val animationView = ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.lo)
                if (animationView != null) {
                    missingId = R.id.t2
                    val statusBarView = ViewBindings.findChildViewById<StatusBarView>(rootView, R.id.t2)
                    if (statusBarView != null) {
                        missingId = R.id.x8
                        val countText = ViewBindings.findChildViewById<TextView>(rootView, R.id.x8)
                        if (countText != null) {
                            binding = MaxCFileScanBinding(
                                rootView as ConstraintLayout,
                                iconView,
                                titleLayout,
                                animationView,
                                statusBarView,
                                countText
                            )
                            // The content view is set before refreshUi and startScanFile because
                            // both read views from binding, which stays uninitialized until the
                            // line above.
                            setContentView(binding.root as ConstraintLayout)
                            refreshUi()
                            // 检查权限
                            if (isScanType(fileType)) {
                                if (!kotlin.jvm.internal.p_2.i(this)) {
                                    // Nothing is scanned on this path yet; startScanFile runs
                                    // later only from onActivityResult or
                                    // onRequestPermissionsResult, once p_2.i is true.
                                    val dialog =
                                        FileReadPermissionDialog(ActionDispatcher(this, 1))
                                    val args = bundleOf()
                                    args.putString("source", "CleanPage")
                                    dialog.arguments = args
                                    dialog.show(supportFragmentManager, "FileReadPermissionDialog")
                                } else {
                                    startScanFile()
                                }
                            } else {
                                startScanFile()
                            }
                            return
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Same restart as onActivityResult: refreshUi resumes the animation, and startScanFile
        // begins a fresh scan only once p_2.i is true.
        if (kotlin.jvm.internal.p_2.i(this)) {
            refreshUi()
            startScanFile()
        }
    }

    override fun resumeScanning() {
        (binding.animationView as LottieAnimationView).resumeAnimation()
        (binding.countText as TextView).visibility = View.VISIBLE
        // If the scan ended while the screen was paused, the coroutine skipped showScanFinishAd,
        // so it runs here on resume; adRequested prevents a repeat.
        if (scanFinished && !adRequested) {
            showScanFinishAd()
        }
    }

    fun startScanFile() {
        e_2.f(animatorSet)
        // The value runs from 0 to 80 over 2000 ms, about 40 units per second;
        // ScanAnimationListener receives each frame and ScanAnimatorListener the lifecycle events.
        val valueAnimator = ValueAnimator.ofInt(0, 80)
        valueAnimator.duration = 2000
        valueAnimator.addUpdateListener(ScanAnimationListener(this))
        valueAnimator.addListener(ScanAnimatorListener(this, 1))
        animatorSet.playSequentially(valueAnimator)
        animatorSet.start()

        // 结束条件
        lifecycleScope.launch(Dispatchers.IO) {
            s_2.C().checkLastMediaChanged()
            // c starts at 3 and drops at the top of each pass, so the passes run with c at 2, 1, 0
            // and -1. That allows at most four 500 ms waits, about two seconds, and an empty list
            // ends the wait at once.
            var c = 3
            while (!isFinishing && c >= 0) {
                c--
                val cleanList = s_2.C().mediaChangedLiveData.value as List<*>?
                // 列表为空时结束等待，否则每 500ms 重试一次
                if (cleanList == null || cleanList.isNotEmpty()) {
                    delay(500)
                } else {
                    c = -1
                    break
                }
            }
            scanFinished = true
            // The finish step runs on the main thread; while the screen is paused it is skipped,
            // and resumeScanning picks it up.
            withContext(Dispatchers.Main) {
                if (!isPaused()) {
                    if (!isClosing && !adRequested) {
                        showScanFinishAd()
                    }
                }
            }
        }

        // 扫描文件
        val fileDataProvider = s_2.C()
        // This runs on the main thread right after the coroutine launches, so loading and polling
        // overlap; PHOTO_PRIVACY reuses the photo loader, and unlisted types load nothing.
        when (fileType) {
            FunctionType.FILE_MANAGER_AUDIO -> {
                fileDataProvider.loadAudioFile()
            }

            FunctionType.FILE_MANAGER_DOC -> {
                fileDataProvider.loadDocumentFile()
            }

            FunctionType.FILE_MANAGER_VIDEO -> {
                fileDataProvider.loadVideoFile()
            }

            FunctionType.FILE_MANAGER_LARGE -> {
                fileDataProvider.loadBigDataFile()
            }

            FunctionType.FILE_MANAGER_IMAGE -> {
                fileDataProvider.loadPhotoFile()
            }

            FunctionType.FILE_MANAGER_DOWNLOADED -> {
                fileDataProvider.loadDownloadFile()
            }

            FunctionType.FILE_MANAGER_APK -> {
                fileDataProvider.loadApkFile()
            }

            FunctionType.SIMILAR_PHOTO -> {
                s_2.v().scan(this)
            }

            FunctionType.FILE_MANAGER_DUPLICATE -> {
                fileDataProvider.loadDuplicateMd5Medias()
            }

            FunctionType.PHOTO_PRIVACY -> {
                fileDataProvider.loadPhotoFile()
            }

            else -> {}
        }
    }

    fun refreshUi() {
        (binding.titleLayout as CommonTitleLayout).setBackClick {
            onBackPressed()
        }
        when (fileType) {
            FunctionType.FILE_MANAGER_AUDIO -> {
                (binding.titleLayout as CommonTitleLayout).setTitle(R.string.fb)
            }

            FunctionType.FILE_MANAGER_DOC -> {
                (binding.titleLayout as CommonTitleLayout).setTitle(R.string.fe)
            }

            FunctionType.FILE_MANAGER_VIDEO -> {
                (binding.titleLayout as CommonTitleLayout).setTitle(R.string.ph)
            }

            FunctionType.FILE_MANAGER_LARGE -> {
                (binding.titleLayout as CommonTitleLayout).setTitle(R.string.fd)
            }

            FunctionType.FILE_MANAGER_IMAGE -> {
                (binding.titleLayout as CommonTitleLayout).setTitle(R.string.gh)
            }

            FunctionType.FILE_MANAGER_DOWNLOADED -> {
                (binding.titleLayout as CommonTitleLayout).setTitle(R.string.fi)
            }

            FunctionType.FILE_MANAGER_APK -> {
                (binding.titleLayout as CommonTitleLayout).setTitle(R.string.a9)
            }

            FunctionType.SIMILAR_PHOTO -> {
                (binding.titleLayout as CommonTitleLayout).setTitle(R.string.nb)
            }

            FunctionType.FILE_MANAGER_DUPLICATE -> {
                (binding.titleLayout as CommonTitleLayout).setTitle(R.string.e9)
            }

            FunctionType.PHOTO_PRIVACY -> {
                (binding.titleLayout as CommonTitleLayout).setTitle(R.string.lf)
            }

            else -> {}
        }
        // For scan types where p_2.i is false, the animation is rewound to 0 and paused, the count
        // is hidden, and the method returns early; every other case resumes the animation and
        // shows the count.
        if (isScanType(fileType)) {
            if (!kotlin.jvm.internal.p_2.i(this)) {
                (binding.animationView as LottieAnimationView).setProgress(0f)
                (binding.animationView as LottieAnimationView).pauseAnimation()
                (binding.countText as TextView).visibility = View.INVISIBLE
                return
            }
        }
        (binding.animationView as LottieAnimationView).resumeAnimation()
        (binding.countText as TextView).visibility = View.VISIBLE
    }

    fun showScanFinishAd() {
        if (isClosing) return
        // This is marked before any branch, so the finish path counts as taken even when no ad is
        // shown.
        adRequested = true
        val adSource = "main_" + "file_manage_scan_standalone"
        // All three branches end in showResultPage; a loading dialog appears only when ads are
        // allowed for adSource and adEnabled is set, and then the result page waits for the ad
        // callback.
        if (AdsHelper.isAdsAllowed(this, adSource)) {
            if (adEnabled) {
                val adLoadingDialog = LoadingDialog(this)
                adLoadingDialog.showLoading()
                AdsLoaderControl.showAd(
                    s_2.B(), this, adSource
                ) {
                    showResultPage(fileType)
                    // The dialog is dismissed after showResultPage, which has already called
                    // finish on this activity.
                    adLoadingDialog.dismissLoading()
                }
            } else {
                showResultPage(fileType)
            }
        } else {
            showResultPage(fileType)
        }
    }

    fun updateProgress(progress: Int) {
        // While the screen is not closing, this only logs the value; nothing on screen changes.
        if (isClosing) return
        val msg: String = "updateProgress:$progress"
        println(msg)
    }
}
