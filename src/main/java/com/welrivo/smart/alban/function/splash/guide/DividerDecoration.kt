/*
 * Draws a one-pixel line in the given color under each child currently laid out in a RecyclerView,
 * spanning the width inside its padding; onDrawOver puts the line above the item content.
 */
package com.welrivo.smart.alban.function.splash.guide

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration(val color: Int) : RecyclerView.ItemDecoration() {
     val dividerHeight = 1

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val paint = Paint()
        paint.color = color
        paint.style = Paint.Style.FILL
        val l = parent.paddingLeft
        val r = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Starts below the child's bottom margin: bottom 200 and margin 8 give a strip from
            // 208 to 209.
            val t = child.bottom + params.bottomMargin
            val b = t + dividerHeight
            c.drawRect(l.toFloat(), t.toFloat(), r.toFloat(), b.toFloat(), paint)
        }
    }
}
