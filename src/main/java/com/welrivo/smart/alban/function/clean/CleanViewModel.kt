/*
 * Holds the shared state and control flow of a scan-then-clean screen, while subclasses supply the
 * scanning, the cleaning and the choice of fragment. startScan runs performScan on the IO
 * dispatcher, and the subclass then calls onScanComplete. That call either requests a scan-finish
 * ad or marks the result ready and posts cleanDoneLiveData. clean2 switches to the cleaning
 * fragment and runs performClean, which ends in the same completion post. Screens to display go
 * out through fragmentLiveData, starting with the default fragment from init.
 */
package com.welrivo.smart.alban.function.clean

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.BaseViewModel
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.clean.result.CleanResultCodeHeader
import com.welrivo.smart.alban.function.clean.result.CleanResultHeader
import com.welrivo.smart.alban.function.clean.result.CleanResultSizedHeader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class CleanViewModel : BaseViewModel() {

    companion object {
        private val serviceScope by lazy {
            CoroutineScope(Dispatchers.IO + SupervisorJob())
        }
    }

    var scanStartTime: Long = 0L
    var totalSize: Long = 0L

    var cleanType: Int = 0

    var isCleanFinished = false
    var isResultReady = false

    var isPaused = false
    var isScanComplete = false
    var scannedSize = 0L

    val pendingLiveData = MutableLiveData<Any>()

    /** The path being scanned, for cleaners that report it (WhatsApp). */
    open val scanFlow: MutableLiveData<Any>? = null

    val resultLiveData = MutableLiveData<Any>()

    val fragmentLiveData = MutableLiveData<Fragment>()

    val cleanDoneLiveData = MutableLiveData<Boolean>()
    val scanStartLiveData = MutableLiveData<Boolean>()
    val scanCompleteLiveData = MutableLiveData<Boolean>()
    val showScanFinishAdLiveData = MutableLiveData<Boolean>()

    /**
     * The scope is built on first access. SupervisorJob keeps one failing child from cancelling
     * the others, and the scope is not cancelled when the view model is cleared.
     */
    private val serviceScope by lazy {
        CoroutineScope(Dispatchers.IO + SupervisorJob())
    }

    init {
        // This runs inside the base constructor, so an override of createDefaultFragment runs
        // before subclass properties, and functionType below, are initialized.
        showFragment(1)
    }

    var functionType: FunctionType = FunctionType.GARBAGE_CLEAN

    fun clean() {
        println("finish clean()")
        // The completion flags are set only after performClean returns. If it throws, they stay
        // false and nothing is posted.
        viewModelScope.launch(Dispatchers.IO) {
            performClean()

            isResultReady = true
            isCleanFinished = true

            println(
                "finish toResultActivity.postValue(${isResultReady && isCleanFinished}" + "}  1"
            )

            // Skips the post when a true value is already held, such as one from onScanComplete.
            if (cleanDoneLiveData.value != true) {
                cleanDoneLiveData.postValue(true)
            }
        }
    }

    /**
     * The clean button: shows the cleaning screen while the picked items are cleaned.
     */
    fun clean2() {
        // The cleaning screen is posted first so that it is shown while performClean runs.
        showFragment(3)
        clean()
    }

    abstract fun getType(): Int

    abstract fun getTitleRes(): Int

    abstract fun shouldShowScanFinishAd(): Boolean

    abstract suspend fun performClean()

    open fun getResultInfo(): CleanResultHeader {
        // A size of 0 or below gives the code header, while a size of 1024 gives a sized header
        // carrying 1024 and kq.
        return if (totalSize <= 0) {
            CleanResultCodeHeader()
        } else {
            CleanResultSizedHeader(totalSize, R.string.kq)
        }
    }

    abstract suspend fun performScan()

    open fun createDefaultFragment(): Fragment {
        return CleanScanFragment<CleanViewModel>(this.javaClass)
    }

    open fun initFromIntent(activity: Activity) {
        val intent = activity.intent
        // A missing extra defaults to 1, so it maps to GARBAGE_CLEAN, as does any unknown value
        // such as 5.
        val cleanTypeInt = intent.getIntExtra("clean_type", 1)
        functionType = when (cleanTypeInt) {
            2 -> FunctionType.TIKTOK_CLEAN
            3 -> FunctionType.WHAT_APPS_CLEAN
            else -> FunctionType.GARBAGE_CLEAN
        }
    }

    fun showFragment(flag: Int) {
        // Flag 1 gives the default fragment, flag 3 the cleaning fragment, and any other value,
        // such as 2, the subclass's createFragment.
        val fragment = when (flag) {
            1 -> createDefaultFragment()
            3 -> CleanCleanFragment<CleanViewModel>(this.javaClass)
            else -> createFragment()
        }
        fragmentLiveData.postValue(fragment)
    }

    abstract fun createFragment(): Fragment

    open fun onStop() {
    }

    open fun onPause() {
    }

    fun startScan() {
        viewModelScope.launch(Dispatchers.IO) {
            scanStartLiveData.postValue(true)
            // The start time is recorded before scanning so onScanComplete can measure how long
            // the scan screen has been up.
            scanStartTime = System.currentTimeMillis()
            performScan()
        }
    }

    abstract fun onCleanStart()

    fun onScanComplete(fileSize: Long) {
        println("finish scanComplete isPauseOrStopFunState:$isPaused")

        isScanComplete = true
        scannedSize = fileSize
        viewModelScope.launch {
            if (isPaused) {
                return@launch
            }
            // A scan that finished after 500 ms waits another 1500 ms, while one that took 2500 ms
            // continues at once.
            val floatTime: Long = System.currentTimeMillis() - scanStartTime

            // the scan screen stays up for at least 2 seconds
            if (floatTime < 2000) {
                delay(2000 - floatTime)
            }

            scanCompleteLiveData.postValue(true)

            // When shouldShowScanFinishAd returns false and fileSize is 10, the ad signal is
            // posted. When fileSize is 0, the result is finished directly.
            if (!shouldShowScanFinishAd() && fileSize > 0) {
                println("finish scanComplete isShowScanFinishAd true")
                showScanFinishAdLiveData.postValue(true)
            } else {
                println("finish finishClean() isPauseOrStopFunState:$isPaused")
                // This is checked again because the screen may have paused during the delay above.
                if (!isPaused) {
                    viewModelScope.launch(Dispatchers.IO) {
                        isResultReady = true
                        isCleanFinished = true

                        if (cleanDoneLiveData.value != true) {
                            cleanDoneLiveData.postValue(true)
                        }
                    }
                }
            }
        }
    }
}
