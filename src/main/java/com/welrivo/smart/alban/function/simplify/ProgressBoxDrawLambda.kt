/*
 * Draws a translucent rounded track with a gradient fill over it, and the fill's width is read
 * from a percentage state on each draw.
 */
package com.welrivo.smart.alban.function.simplify

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.jvm.internal.Lambda

/**
 * Each offset's x sets equal left and right margins, because the bar's width is the canvas width
 * minus twice that x.
 */
internal class ProgressBoxDrawLambda(
    val offset: Offset,
    val secondOffset: Offset,
    val progressHeight: Float,
    val secondProgressHeight: Float,
    val processValue: MutableFloatState
) : Lambda<Unit>(1), (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        val canvas = p1
        // For example, a canvas 1000 wide with offset.x 40 gives a track 920 wide.
        val progressWidth = canvas.size.width - offset.x * 2
        // This is the fill's full width; the fill is drawn at processValue/100 of it, so 50 on 920
        // gives 460.
        val secondProgressWidth = canvas.size.width - secondOffset.x * 2

        // First progress bar (background)
        canvas.drawRoundRect(
            color = Color(0x66FFFFFF),
            topLeft = offset,
            size = Size(progressWidth, progressHeight),
            cornerRadius = CornerRadius(20f, 20f)
        )

        // Second progress bar (filled progress)
        canvas.drawRoundRect(
            brush = Brush.linearGradient(
                colors = listOf(Color(0xFFFC35FC), Color(0xFF533CFF), Color(0xFF32DDFF))
            ),
            topLeft = secondOffset,
            size = Size(processValue.floatValue * secondProgressWidth / 100, secondProgressHeight),
            cornerRadius = CornerRadius(20f, 20f)
        )
    }
}
