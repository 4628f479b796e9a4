/*
 * Draws a circular progress ring in solid colors. A full track circle is painted in the second
 * color, then an arc in the primary color starts at the top and runs clockwise over progress/max.
 * The init block reads both colors, max, stroke width and starting progress from styled
 * attributes. The setters store a clamped fraction or a paint property, then invalidate.
 */
package com.welrivo.smart.alban.function.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.toColorInt
import com.welrivo.smart.alban.StyleableIds
import kotlinx.coroutines.e0_2

class CircleProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var max = 100.0f
        private set
    @JvmField var progress: Float = 0f
    private val primPaint = Paint()
    private var secondPaint = Paint()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2.0f
        val centerY = centerX
        // Half the stroke is inset so the ring stays inside the view. For example, width 120 and
        // stroke 12 give radius 54.
        val radius = centerX - (primPaint.strokeWidth / 2.0f)
        canvas.drawCircle(centerX, centerY, radius, secondPaint)
        // A stored fraction of 0.5 draws half the ring.
        val angle = (360f * progress)
        canvas.drawArc(centerX - radius, centerX - radius, centerX + radius, centerX + radius, -90f, angle, false, primPaint)
    }

    fun setProgress(progress: Float) {
        // A value of 250 with max 100 clamps to 1.0, a full ring.
        this.progress = Math.max(0.0f, Math.min(progress / max, 1.0f))
        invalidate()
    }

    fun setProgressPrimColor(color: Int) {
        primPaint.color = color
        invalidate()
    }

    fun setProgressSecondColor(color: Int) {
        secondPaint.color = color
        invalidate()
    }

    fun setProgressStrokeWidth(strokeWidth: Float) {
        primPaint.strokeWidth = strokeWidth
        secondPaint.strokeWidth = strokeWidth
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = Math.max(0.0f, Math.min(progress / max, 1.0f))
        invalidate()
    }

    /** Progress out of max; text is the value's label, given to the view as its description. */
    fun setProgress(progress: Int, max: Int, text: String) {
        // Max must change before setProgress runs, because that call divides by it. Progress 3
        // with max 4 gives 0.75.
        this.max = max.toFloat()
        setProgress(progress)
        contentDescription = text
    }

    init {
        val ta = context.obtainStyledAttributes(attrs, StyleableIds.styleIdsA)
        var progressPrimColor = "#FF133EFF".toColorInt()
        var progressSecondColor = "#FFE6E4E4".toColorInt()
        var strokeWidth = e0_2.m(12, context)
        var progress = 0.0f
        // Attribute values replace the defaults only when attrs is not null.
        attrs?.apply {
            progressSecondColor = ta.getColor(0, "#FFE6E4E4".toColorInt())
            progressPrimColor = ta.getColor(2, "#FF133EFF".toColorInt())
            max = ta.getFloat(1, 100f)
            strokeWidth = ta.getDimension(4, e0_2.m(12, context))
            progress = ta.getFloat(3, 0f)
        }
        primPaint.color = progressPrimColor
        primPaint.strokeWidth = strokeWidth
        primPaint.style = Paint.Style.STROKE
        primPaint.strokeCap = Paint.Cap.ROUND
        primPaint.isAntiAlias = true
        // The track paint copies the primary paint's stroke width, style, cap and anti-aliasing.
        // Only its color is then changed.
        secondPaint = Paint(primPaint)
        secondPaint.color = progressSecondColor
        secondPaint.strokeCap = Paint.Cap.ROUND
        // Max was read above, so the starting value is scaled by the configured max.
        if (progress > 0f) setProgress(progress)
        ta.recycle()
    }
}
