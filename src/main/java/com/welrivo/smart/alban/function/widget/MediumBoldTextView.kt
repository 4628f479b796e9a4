package com.welrivo.smart.alban.function.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text drawn half-bold (a thin stroke around the glyphs) while [deleting] is set, as the file
 * list's folder tabs show their titles.
 */
class MediumBoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var deleting = false

    override fun onDraw(canvas: Canvas) {
        paint.style = if (deleting) Paint.Style.FILL_AND_STROKE else Paint.Style.FILL
        paint.strokeWidth = if (deleting) 0.8f else 0f
        super.onDraw(canvas)
    }
}
