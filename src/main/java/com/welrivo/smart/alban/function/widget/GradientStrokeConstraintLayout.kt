/*
 * Paints its own rounded background behind its children: a gradient fill and a gradient border.
 * Init reads the corner radius, stroke width, up to three fill and three stroke colors, and two
 * direction codes from styled attributes; transparent colors are dropped. onSizeChanged builds a
 * linear gradient for each paint across the measured size, in the chosen direction. The draw
 * method paints the fill, then the inset border, then the children, so the gradients must exist
 * before the first draw.
 */
package com.welrivo.smart.alban.function.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.welrivo.smart.alban.StyleableIds
import java.util.ArrayList

class GradientStrokeConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, 0, 0) {

    /**
     * Converts density-independent units to pixels. At density 2.0 this gives 32.5 px.
     */
    private var cornerRadius = 16 * context.resources.displayMetrics.density + 0.5f
    private var strokeWidth = 2 * context.resources.displayMetrics.density + 0.5f

    private var strokeOrientation = LEFT_RIGHT
    /**
     * A zero-length placeholder gradient; onSizeChanged replaces it once the size is known.
     */
    private var strokeGradient = LinearGradient(0f, 0f, 0f, 0f, Color.TRANSPARENT, Color.TRANSPARENT, Shader.TileMode.MIRROR)
    private var strokeColors = intArrayOf(Color.TRANSPARENT)
    private val strokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        // The qualifier is needed because inside Paint.apply the bare name would be the Paint's
        // own strokeWidth.
        strokeWidth = this@GradientStrokeConstraintLayout.strokeWidth
        strokeCap = Paint.Cap.ROUND
        isFilterBitmap = true
    }

    private var fillOrientation = LEFT_RIGHT
    private var fillGradient = LinearGradient(0f, 0f, 0f, 0f, Color.TRANSPARENT, Color.TRANSPARENT, Shader.TileMode.MIRROR)
    private var fillColors = intArrayOf(Color.TRANSPARENT)
    private val fillPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.ROUND
        isFilterBitmap = true
    }

    private val clipPath = Path()

    init {
        // A ViewGroup skips its own drawing by default; clearing this flag makes draw paint the
        // background.
        this.setWillNotDraw(false)

        if (attrs != null){
            context.obtainStyledAttributes(attrs, StyleableIds.styleIdsB)
                .apply {
                    cornerRadius = getDimension(0, cornerRadius)
                    strokeWidth = getDimension(9, strokeWidth)
                    strokePaint.strokeWidth = strokeWidth
                    fillPaint.strokeWidth = strokeWidth

                    // Attributes 3, 2 and 1 give the gradient's color order, and any left
                    // transparent are dropped. With 3=red, 2 unset and 1=blue, the fill colors are
                    // [red, blue].
                    val fillTempColors = IntArray(3)
                    fillTempColors[0] = getColor(3, Color.TRANSPARENT)
                    fillTempColors[1] = getColor(2, Color.TRANSPARENT)
                    fillTempColors[2] = getColor(1, Color.TRANSPARENT)
                    val colors = ArrayList<Int>()
                    for (c in fillTempColors){
                        if (c != Color.TRANSPARENT){
                            colors.add(c)
                        }
                    }
                    fillColors = colors.toIntArray()
                    // The code must match one of the companion constants. Any other value leaves
                    // the transparent placeholder gradient in use.
                    fillOrientation = getInt(4, LEFT_RIGHT)

                    // Attributes 7, 6 and 5 set the stroke colors in the same way, again skipping
                    // transparent ones.
                    val strokeTempColors = intArrayOf(
                        getColor(7, Color.TRANSPARENT),
                        getColor(6, Color.TRANSPARENT),
                        getColor(5, Color.TRANSPARENT)
                    )
                    val strokeColors1 = ArrayList<Int>()
                    for (c in strokeTempColors){
                        if (c != Color.TRANSPARENT){
                            strokeColors1.add(c)
                        }
                    }
                    strokeColors = strokeColors1.toIntArray()
                    strokeOrientation = getInt(8, LEFT_RIGHT)

                }
                .recycle()
        }
    }

    override fun draw(canvas: Canvas) {
        // The fill covers the full bounds.
        canvas.drawRoundRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), cornerRadius, cornerRadius, fillPaint)
        // The border is inset by half its width so the whole line stays inside the view. A 4.5 px
        // stroke starts at 2.25.
        canvas.drawRoundRect(strokeWidth / 2f, strokeWidth / 2f, measuredWidth.toFloat() - strokeWidth / 2f, measuredHeight.toFloat() - strokeWidth / 2f, cornerRadius, cornerRadius, strokePaint)
        // Children are drawn last, so they sit on top of the fill and border.
        super.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()

        clipPath.addRoundRect(0f, 0f, width, height, cornerRadius, cornerRadius, Path.Direction.CCW)

        // Whether any color exists is recorded before the one-color case is widened.
        val hasFillColor = fillColors.isNotEmpty()
        // A LinearGradient given a color array needs at least two entries. A single color is
        // doubled, which makes a solid fill.
        if (fillColors.size == 1) fillColors = intArrayOf(fillColors[0], fillColors[0])
        if (hasFillColor){
            when(fillOrientation){
                LEFT_RIGHT -> {
                    // Null positions spread the colors evenly along the line.
                    fillGradient = LinearGradient(0f, 0f, width, 0f, fillColors, null, Shader.TileMode.MIRROR)
                }
                LEFT_RIGHT_REVERSE -> {
                    // The reverse directions swap the gradient's start and end points.
                    fillGradient = LinearGradient(width, 0f, 0f, 0f, fillColors, null, Shader.TileMode.MIRROR)
                }
                TOP_BOTTOM -> {
                    fillGradient = LinearGradient(0f, 0f, 0f, height, fillColors, null, Shader.TileMode.MIRROR)
                }
                TOP_BOTTOM_REVERSE -> {
                    fillGradient = LinearGradient(0f, height, 0f, 0f, fillColors, null, Shader.TileMode.MIRROR)
                }
            }
            fillPaint.shader = fillGradient
        }else{
            // With no colors, no shader is set and the paint color is transparent, so nothing
            // visible is filled.
            fillPaint.color = 0
        }

        val hasStrokeColor = strokeColors.isNotEmpty()
        // The stroke follows the same rules as the fill: a single color is doubled, and no colors
        // means a transparent border.
        if (strokeColors.size == 1) strokeColors = intArrayOf(strokeColors[0], strokeColors[0])
        if (hasStrokeColor){
            when(strokeOrientation){
                LEFT_RIGHT -> {
                    strokeGradient = LinearGradient(0f, 0f, width, 0f, strokeColors, null, Shader.TileMode.MIRROR)
                }
                LEFT_RIGHT_REVERSE -> {
                    strokeGradient = LinearGradient(width, 0f, 0f, 0f, strokeColors, null, Shader.TileMode.MIRROR)
                }
                TOP_BOTTOM -> {
                    strokeGradient = LinearGradient(0f, 0f, 0f, height, strokeColors, null, Shader.TileMode.MIRROR)
                }
                TOP_BOTTOM_REVERSE -> {
                    strokeGradient = LinearGradient(0f, height, 0f, 0f, strokeColors, null, Shader.TileMode.MIRROR)
                }
            }
            strokePaint.shader = strokeGradient
        }else{
            strokePaint.color = 0
        }

    }

    // Gradient directions as read from the orientation attributes
    private companion object {
        const val LEFT_RIGHT = 0
        const val TOP_BOTTOM = 1
        const val LEFT_RIGHT_REVERSE = 2
        const val TOP_BOTTOM_REVERSE = 3
    }
}
