/*
 * Runs the notification-clean flow inside a single fragment container, R.id.hk. On each resume,
 * unless the view model reports cleaning, it checks notification-listener access. It then puts in
 * either the scan fragment, logging a page-show event, or the guide fragment. When the view
 * model's clean-result LiveData turns true, the container switches to the details fragment, and
 * when its info LiveData turns true, the result page opens and its callback finishes this
 * activity. AppState.isPending is cleared on destroy and also 30 ms after every resume.
 */
package com.welrivo.smart.alban.function.clean.notification

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings

import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.BaseFunctionActivity
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.clean.notification.service.MaxCNotificationCleanerObserverService
import com.welrivo.smart.alban.function.clean.notification.viewmodel.NotificationInfoViewModel
import com.welrivo.smart.alban.function.clean.result.CleanResultLauncher
import com.welrivo.smart.alban.function.clean.result.CleanResultRecallHeader
import com.welrivo.smart.alban.function.widget.CommonTitleLayout

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.e0_2

import layoutbinding.CleanActivityBinding2

import state.AppState

class MaxCNotificationCleanActivity : BaseFunctionActivity() {
  companion object {
    /** The tab a launch from the main grid opens on. */
    const val defaultIndex = 0
  }


  /**
   * The binding is built by hand and checks child IDs in the order h6, hk, ka. missingId tracks
   * the ID being checked, so the exception names the first one absent: if h6 exists but hk does
   * not, the message names hk.
   */
  private val _binding by lazy<CleanActivityBinding2> {
    val view = layoutInflater.inflate(R.layout.aa, null, false)
    var missingId = R.id.h6
    val titleContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.h6)
    if (titleContainer != null) {
      missingId = R.id.hk
      if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.hk) != null) {
        missingId = R.id.ka
        val titleLayout = ViewBindings.findChildViewById<CommonTitleLayout>(view, R.id.ka)
        if (titleLayout != null) {
          return@lazy CleanActivityBinding2(view as ConstraintLayout, titleContainer, titleLayout)
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
  val binding: CleanActivityBinding2 get() = _binding
  private val viewModel: NotificationInfoViewModel by viewModels()

  override fun getFunctionType(): FunctionType {
    return FunctionType.NOTIFY_CLEAN
  }

  override fun pauseScanning() {
    // This acts only when the container holds the scan fragment, so the guide and details
    // fragments are ignored.
    with(supportFragmentManager.findFragmentById(R.id.hk)) {
      if (this is NotificationScanFragment) {
        progressAnimator?.apply {
          this.cancel()
        }
        // The animator is cancelled and then cleared, and a null animator is simply skipped.
        progressAnimator = null
      }
    }
  }

  override fun resumeScanning() {
    with(supportFragmentManager.findFragmentById(R.id.hk)) {
      if (this is NotificationScanFragment) {
        startProgressAnimation()
      }
    }
  }

  override fun showResultPage(type: FunctionType) {
    val cnt = viewModel.notificationCount
    // This local shadows the parameter, so the result page always uses this activity's own
    // function type.
    val type = getFunctionType()
    com.bumptech.glide.c.w(type, 1L)
    val data = CleanResultRecallHeader(cnt)
    // topBg is 2 when no notifications were counted and 0 otherwise; for example, a count of 5
    // gives 0.
    val topBg = if (cnt == 0) {
      2
    } else {
      0
    }
    CleanResultLauncher.launch(
      this,
      getFunctionType(),
      data,
      isFromRecall,
      isFromFinish, topBg,
      {
        // The launcher's callback is what closes this activity.
        finish()
      })
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    window?.apply {
      // Content is drawn behind the status bar, which is why the title gets a top margin below,
      // and the bar is tinted translucent black.
      decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
      statusBarColor = Color.parseColor("#33000000")
    }
    setContentView(_binding.root)
    // Push the title below the status bar
    val titleContainer = _binding.titleContainer
    val statusBarHeight = e0_2.A(titleContainer.context)
    val layoutParams = titleContainer.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.topMargin = statusBarHeight
    titleContainer.layoutParams = layoutParams

    _binding.titleLayout.setTitle(R.string.ki)
    _binding.titleLayout.setBackClick {
      onBackPressed()
    }

    // Only a true value opens the result page; false or null is ignored.
    viewModel.infoLiveData.observe(this) {
      if (it == true) {
        showResultPage(getFunctionType())
      }
    }

    viewModel.cleanResultLiveData.observe(this) {
      if (it == true) {
        // commitAllowingStateLoss does not throw if the state was already saved, though the swap
        // can then be lost on restore.
        supportFragmentManager.beginTransaction().apply {
          setReorderingAllowed(true)
          replace(
            R.id.hk,
            NotificationDetailsFragment::class.java,
            null
          )
        }.commitAllowingStateLoss()
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // When AppState.instance is null, nothing is cleared.
    AppState.instance?.apply {
      this.isPending = false
    }
  }

  override fun onResume() {
    super.onResume()
    // While cleaning, resume leaves the current fragment in place.
    if (!viewModel.isCleaning) {
      val notificationAccessEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.isNotificationPolicyAccessGranted
        // On API 27 and later, the value of this branch is whether this app's listener service
        // component holds listener access.
        manager.isNotificationListenerAccessGranted(
          ComponentName(this, MaxCNotificationCleanerObserverService::class.java)
        )
      } else {
        // Look for this package among the enabled notification listeners
        var granted = false
        // The setting is a colon-separated list of flattened component names, and access counts as
        // granted if any entry belongs to this package, whatever its class. For example,
        // "x.y/.S:<this package>/.Z" matches on its second entry, while a null or empty setting
        // gives false.
        val flat = Settings.Secure.getString(contentResolver, "enabled_notification_listeners")
        if (!TextUtils.isEmpty(flat)) {
          val names = Regex(":").split(flat!!, 0).toTypedArray()
          for (name in names) {
            val componentName = ComponentName.unflattenFromString(name)
            if (componentName != null && TextUtils.equals(packageName, componentName.packageName)) {
              granted = true
              break
            }
          }
        }
        granted
      }
      if (notificationAccessEnabled) {
        supportFragmentManager.beginTransaction().apply {
          setReorderingAllowed(true)
          replace(
            R.id.hk,
            NotificationScanFragment::class.java,
            null
          )
          // The event is logged while the transaction is built, before it is committed.
          hashMapOf(
            "source" to getFunctionType().getTrackSource(),
            "from_recall" to isFromRecall,
            "from_finish" to isFromFinish
          ).let {
            com.google.firebase.crashlytics.internal.common.d.S(null, "event_scan_result_page_show", it)
          }
        }.commitAllowingStateLoss()
      } else {
        // Without access the guide fragment is shown, and because this check runs on every resume,
        // coming back after granting access shows the scan fragment instead.
        supportFragmentManager.beginTransaction().apply {
          setReorderingAllowed(true)
          replace(
            R.id.hk,
            NotificationGuideFragment::class.java,
            null
          )
        }.commitAllowingStateLoss()
      }
    }
    // GlobalScope is not tied to this activity, so the flag is cleared 30 ms later even if the
    // activity has been destroyed by then.
    GlobalScope.launch {
      delay(30L)
      AppState.instance?.apply {
        this.isPending = false
      }
    }
  }

}
