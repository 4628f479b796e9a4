/*
 * Shows a web page full screen, with the URL and title taken from the launching intent's
 * "extra_url" and "extra_title" extras. A title bar's back button finishes the activity. The
 * window lays out behind a transparent status bar. The WebView gets an ActivityWebViewClient bound
 * to this activity, and JavaScript is enabled before the page loads.
 */
package com.welrivo.smart.alban.function.web

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.BaseActivity
import com.welrivo.smart.alban.function.widget.CommonTitleLayout
import webclient.ActivityWebViewClient

class MaxCCommonWebActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ag)
        window?.apply {
            // Content is drawn from the very top of the screen, under the status bar.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
        }
        val web: WebView = findViewById<WebView>(R.id.z1)!!
        val titleLayout: CommonTitleLayout = findViewById<CommonTitleLayout>(R.id.ka)!!
        titleLayout.setTitle(intent.getStringExtra("extra_title"))
        titleLayout.setBackClick {
            finish()
        }
        // The later url!! throws if the intent has no "extra_url", so every caller must supply it.
        val url = intent.getStringExtra("extra_url")
        web.webViewClient = ActivityWebViewClient(this)
        // Hardware rendering is turned off for this device model
        if (Build.MODEL == "vivo 1716") {
            web.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        web.settings.javaScriptEnabled = true
        web.loadUrl(url!!)
    }
}
