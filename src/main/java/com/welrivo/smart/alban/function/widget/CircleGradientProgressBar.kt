/*
 * Draws a circular progress ring. A full track circle is painted in the second color, then an arc
 * starts at twelve o'clock and runs clockwise over the fraction progress/max. The arc is shaded
 * with a sweep gradient of five resource colors. The init block reads the track color, max, stroke
 * width and starting progress from styled attributes. Each setter clamps or stores its value, then
 * invalidates so onDraw repaints.
 */
package com.welrivo.smart.alban.function.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.toColorInt
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.StyleableIds
import kotlinx.coroutines.e0_2

class CircleGradientProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Holds the clamped fraction 0..1, not the raw value. Assigning it directly skips clamping and
     * invalidate.
     */
    @JvmField var progress: Float = 0f
    private val primPaint = Paint()
    private val secondPaint = Paint()
    var max = 100.0f
        private set

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2.0f
        // The center's y equals its x, so the ring fits a square view. In a taller view it sits at
        // the top.
        val centerY = centerX
        // Half the stroke is pulled in so the ring stays inside the bounds. For example, width 200
        // and stroke 12 give center 100 and radius 94.
        val radius = centerX - (primPaint.strokeWidth / 2.0f)
        canvas.drawCircle(centerX, centerY, radius, secondPaint)
        // A fraction of 0.25 sweeps 90 degrees.
        val angle = 360f * progress

        val colors = intArrayOf(
            context.getColor(R.color.b6),
            context.getColor(R.color.b5),
            context.getColor(R.color.b6),
            context.getColor(R.color.b9),
            context.getColor(R.color.b6)
        )

        val positions = floatArrayOf(0f, 0.25f, 0.5f, 0.75f, 1f)
        val sweepGradient = SweepGradient(centerX, centerY, colors, positions)
        primPaint.shader = sweepGradient

        // A start angle of -90 puts the arc's start at the top of the circle.
        canvas.drawArc(centerX - radius, centerX - radius, centerX + radius, centerX + radius, -90f, angle, false, primPaint)
    }

    fun setProgress(progress: Float) {
        // The value is divided by max and clamped. With max 100, an input of 150 gives 1.0 and an
        // input of -5 gives 0.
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
        // The Int is divided by the Float max, so this is float division: 37 with max 100 gives
        // 0.37.
        this.progress = Math.max(0.0f, Math.min(progress / max, 1.0f))
        invalidate()
    }

    init {
        val ta = context.obtainStyledAttributes(attrs, StyleableIds.styleIdsA)
        var progressSecondColor = "#FFE6E4E4".toColorInt()
        var strokeWidth = e0_2.m(12, context)
        var progress = 0.0f
        attrs?.apply {
            progressSecondColor = ta.getColor(0, "#FFE6E4E4".toColorInt())
            // Max is read before progress so that setProgress below divides by the configured max.
            max = ta.getFloat(1, 100f)
            strokeWidth = ta.getDimension(4, e0_2.m(12, context))
            progress = ta.getFloat(3, 0f)
        }
        primPaint.strokeWidth = strokeWidth
        primPaint.style = Paint.Style.STROKE
        primPaint.strokeCap = Paint.Cap.ROUND
        primPaint.isAntiAlias = true

        secondPaint.strokeWidth = strokeWidth
        secondPaint.style = Paint.Style.STROKE
        secondPaint.color = progressSecondColor
        secondPaint.strokeCap = Paint.Cap.ROUND

        // Only a positive starting value is applied; otherwise the fraction stays 0.
        if (progress > 0f) setProgress(progress)
        ta.recycle()
    }
}
