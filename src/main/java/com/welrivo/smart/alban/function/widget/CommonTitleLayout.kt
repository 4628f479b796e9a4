/*
 * Title bar that inflates its own layout holding a back image and a title text. The setters pass
 * their values to those child views, and the back image is exposed read-only.
 */
package com.welrivo.smart.alban.function.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.welrivo.smart.alban.R

class CommonTitleLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private val backButton: ImageView
    private val titleView: TextView
    val backView: ImageView get() = backButton
    fun setBackClick(listener: View.OnClickListener) {
        // The listener receives the whole title layout as the clicked view, not the image.
        backButton.setOnClickListener { listener.onClick(this) }
    }

    fun setTitle(resId: Int) {
        titleView.setText(resId)
    }

    fun setTitle(text: String?) {
        titleView.text = text
    }

    init {
        // Children are attached to this layout, so the lookups below find them; without them the
        // !! would throw.
        LayoutInflater.from(context).inflate(R.layout.b1, this, true)
        backButton = findViewById<ImageView>(R.id.cj)!!
        titleView = findViewById<TextView>(R.id.uf)!!
    }
}
