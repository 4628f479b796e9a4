/*
 * Shows a first-run guide screen in full screen with a transparent status bar. It binds the
 * fl_container frame and places fragments posted to the view model's startScan LiveData into it,
 * starting with NoobGuideScanFragment. Back presses lead to MaxCMainActivity only once
 * errorMessage holds true.
 */
package com.welrivo.smart.alban.function.splash.guide

import analytics.AnalyticsEvent
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import bindings.GuideBinding
import com.google.common.reflect.s_2
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.BaseActivity
import com.welrivo.smart.alban.function.main.MaxCMainActivity
import prefs.PreferenceFactory

class MaxCNoobGuideActivity : BaseActivity() {
    companion object {
        /** Opens the first-run guide (from the splash). */
        fun start(context: android.content.Context) {
            context.startActivity(Intent(context, MaxCNoobGuideActivity::class.java))
        }
    }

    lateinit var binding: GuideBinding
    lateinit var viewModel: NoobGuideViewModel

    override fun onBackPressed() {
        // Back is ignored unless errorMessage is true, and super is never called, so the default
        // finish does not run.
        if (viewModel.errorMessage.value == true) {
            s_2.H("has_show_guide", false)
            startActivity(Intent(this, MaxCMainActivity::class.java))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (window != null) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
        }
        try {
            // Replaces the flags set above, adding the light status bar flag so status icons draw
            // dark; any exception here is swallowed.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } catch (e: java.lang.Exception) {
        }
        val view = layoutInflater.inflate(R.layout.activity_noob_guide, null, false)
        val layout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_container)
        // If the layout lacks the container frame, this fails at once with its resource name
        // rather than later at the fragment replace.
        if (layout == null) {
            val resourceName = view.resources.getResourceName(R.id.fl_container)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = GuideBinding(view as ConstraintLayout, layout, 20)
        viewModel = ViewModelProvider(this).get(NoobGuideViewModel::class.java)
        setContentView(binding.root as ConstraintLayout)
        viewModel.startScan.observe(this, Observer { fragment: Fragment? ->
            if (fragment != null) {
                val transaction = supportFragmentManager.beginTransaction()
                // Replace only when the fragment is not attached yet; the commit runs either way.
                if (!fragment.isAdded) {
                    transaction.replace((binding.container as FrameLayout).id, fragment)
                }
                transaction.commitAllowingStateLoss()
                // Clearing the value keeps a re-registered observer from getting the same fragment
                // again; the null that follows is skipped by the check above.
                viewModel.startScan.value = null
            }
        })
        // Set after observing; LiveData hands the value to the observer once the activity is
        // started.
        viewModel.startScan.value = NoobGuideScanFragment()
        com.google.firebase.crashlytics.internal.common.d.T("event_new_guide_scan_page_show")
        AnalyticsEvent(PreferenceFactory.from(this).store("splash")).apply {
            putBoolean("has_noob", false)
            send()
        }
    }
}
