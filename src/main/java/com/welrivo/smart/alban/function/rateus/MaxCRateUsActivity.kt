/*
 * Sets up an edge-to-edge rating screen with the text input and comment line hidden and submit
 * shown but disabled; submit and root share RateUsClickListener, told apart by 0 and 1.
 */
package com.welrivo.smart.alban.function.rateus

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.google.common.reflect.s_2
import com.google.firebase.crashlytics.internal.common.d
import com.welrivo.smart.alban.function.base.BaseActivity
import viewbinding.RateUsBinding

class MaxCRateUsActivity : BaseActivity() {
    lateinit var binding: RateUsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (window != null) {
            window.statusBarColor = Color.TRANSPARENT;
            // LAYOUT_FULLSCREEN lets the layout extend under the status bar, and LIGHT_STATUS_BAR
            // switches its icons to dark for a light background.
            window.decorView.systemUiVisibility= ((View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN))
        }
        binding = RateUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.etInput.visibility = View.GONE
        binding.tvCommentBelow.visibility = View.GONE
        binding.tvSubmit.isEnabled=false
        binding.tvSubmit.visibility = View.VISIBLE

        binding.tvSubmit.setOnClickListener(RateUsClickListener(this, 0))
        binding.root.setOnClickListener(RateUsClickListener(this, 1))

        binding.ratingBar.setOnRatingBarChangeListener(RatingBarChangeListener(this))
        // A missing "source" extra becomes "", so d.U always receives a non-null value.
        val source = intent.getStringExtra("source")?:""

            s_2.t()
            d.U("event_praise_guide_show","source",source)

    }



}
