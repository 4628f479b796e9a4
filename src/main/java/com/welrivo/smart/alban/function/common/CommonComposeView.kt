/*
 * Shows a full-screen tinted overlay with a spinning icon and a message, faded in and out by a
 * Boolean state that the caller owns. The caller sets visibleState.value to show or hide it.
 * AnimatedVisibility reads that value on each recomposition and runs fadeIn or fadeOut. While the
 * overlay is visible, an infinite transition keeps the icon rotating.
 */
package com.welrivo.smart.alban.function.common

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.theme.ThemeColors

@Composable
fun StandaloneAdLoadingView(visibleState: MutableState<Boolean>, @StringRes resId: Int = R.string.a2) {
    // remember keeps the MutableState passed on the first composition, so a different state object
    // handed in later is ignored; changes to that first object's value still recompose the view.
    val state = remember { visibleState }
    AnimatedVisibility(
        visible = state.value,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The box fills the screen and draws ThemeColors.errorTint behind the centred row,
        // covering the content beneath it while it is shown.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.errorTint),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .fillMaxWidth()
                    .height(82.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The angle runs linearly from 0 to 360 over 1200 ms, then restarts at 0, which
                // looks seamless because 360 and 0 are the same orientation; at 600 ms the icon
                // sits at 180 degrees.
                val infiniteTransition = rememberInfiniteTransition(label = "rotation")
                val rotation by infiniteTransition.animateFloat(
                    initialValue = 0f,
                    targetValue = 360f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(
                            durationMillis = 1200,
                            easing = LinearEasing
                        ),
                        repeatMode = RepeatMode.Restart
                    ), label = "rotation"
                )

                // Padding comes before rotate, so the 24 dp start inset stays fixed and only the
                // 16 dp icon turns about its own centre.
                Image(
                    painter = painterResource(R.drawable.ng),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 24.dp)
                        .rotate(rotation)
                        .size(16.dp),
                    contentScale = ContentScale.FillBounds
                )
                // fillMaxWidth takes whatever width the Row has left after the icon, and the end
                // padding keeps the text 24 dp clear of the row's edge.
                Text(
                    text = stringResource(resId),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, end = 24.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}
