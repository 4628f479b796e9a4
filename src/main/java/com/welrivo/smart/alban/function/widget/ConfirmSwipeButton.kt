/*
 * Inflates its own layout with a confirm label and an arrow image. Enabling or disabling the view
 * swaps the arrow between two drawables.
 */
package com.welrivo.smart.alban.function.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welrivo.smart.alban.R
import kotlin.jvm.internal.p_2

class ConfirmSwipeButton(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    fun setConfirmText(text: String) {
        findViewById<TextView>(R.id.vv)!!.text = text
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The arrow is looked up on every call. It must already be inflated, or the !! throws.
        val confirmArrow: ImageView = findViewById<ImageView>(R.id.io)!!
        if (enabled) {
            confirmArrow.setImageResource(R.drawable.ip)
        } else {
            confirmArrow.setImageResource(R.drawable.iq)
        }
    }

    init {
        // Inflation has to come first, because setConfirmText and setEnabled look up the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.ce, this, true)
        p_2.a(this)
    }
}
