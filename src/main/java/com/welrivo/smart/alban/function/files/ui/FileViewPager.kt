/*
 * A ViewPager whose touch interception logs any IllegalArgumentException instead of letting it
 * propagate.
 */
package com.welrivo.smart.alban.function.files.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class FileViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    // Swallows IllegalArgumentException thrown by ViewPager's touch handling.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            // Returning false means the pager does not take the gesture, so the touch goes on to
            // its children.
            false
        }
    }
}
