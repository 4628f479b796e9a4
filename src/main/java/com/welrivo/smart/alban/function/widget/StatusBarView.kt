/*
 * Measures itself with the height that e0_2.A(context) returns, ignoring the parent's height
 * constraint; the width comes from the incoming spec.
 */
package com.welrivo.smart.alban.function.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import kotlinx.coroutines.e0_2

class StatusBarView(context: Context?, attr: AttributeSet?) : View(context, attr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(widthMeasureSpec, e0_2.A(context))
    }
}
