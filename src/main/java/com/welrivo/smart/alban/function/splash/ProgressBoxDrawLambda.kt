/*
 * Paints a two-layer progress bar into a DrawScope: first a translucent white rounded track, then
 * a gradient rounded fill on top of it. The fill's width follows a 0–100 value held in a
 * MutableFloatState. That state is read on every draw, so the fill shows whatever value is current
 * at drawing time.
 */
package com.welrivo.smart.alban.function.splash

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * [SplashPage.progressBoxWidget] 进度条绘制回调
 */
internal class ProgressBoxDrawLambda(
    private val offset: Offset, private val secondOffset: Offset, private val progressHeight: Float,
    private val secondProgressHeight: Float, private val processValue: MutableFloatState,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val boxWidth = scope.size.width
        // Each layer is inset by its own offset's x on both the left and right sides. For a
        // 300-wide box with offset.x of 10, the track is 280 wide.
        val firstWidth = boxWidth - offset.x * 2
        val secondOffsetWidth = boxWidth - secondOffset.x * 2
        // 1. box 背景
        scope.drawRoundRect(
            color = Color(0x66FFFFFF),
            topLeft = offset,
            size = Size(firstWidth, progressHeight),
            cornerRadius = CornerRadius(20f, 20f)
        )
        // 2. 进度
        val progressBrush = Brush.linearGradient(
            colors = listOf(
                Color(0xFFFC35FC),
                Color(0xFF533CFF),
                Color(0xFF32DDFF)
            ),
        )
        // The fill width is the inset width times value/100. With 276 available and a value of 50,
        // the fill is 138 wide. Nothing here clamps the value, so callers should keep it within
        // 0–100.
        scope.drawRoundRect(
            brush = progressBrush,
            topLeft = secondOffset,
            size = Size(
                width = secondOffsetWidth * processValue.floatValue / 100f,
                height = secondProgressHeight
            ),
            cornerRadius = CornerRadius(20f, 20f)
        )
    }
}
