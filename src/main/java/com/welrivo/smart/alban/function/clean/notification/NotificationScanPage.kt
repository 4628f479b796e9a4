/*
 * Shows the notification scan screen as one composable: a full-screen cropped background image
 * with a centered column drawn over it. The column stacks a square area, where a scan animation
 * plays once with a fixed image over it, above a white status caption. The animation state is
 * remembered inside the composable, so it starts when the page enters composition.
 */
package com.welrivo.smart.alban.function.clean.notification

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.welrivo.smart.alban.R

class NotificationScanPage {

    @Composable
    fun OnContentPage(objectNotificationScanFragment: NotificationScanFragment = NotificationScanFragment()) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Crop keeps the image's aspect ratio and scales it until it covers the whole box, so
            // the overflowing edges are cut off instead of leaving bars.
            Image(
                painter = painterResource(id = R.drawable.hx),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            Column(
                modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The composition loads asynchronously, and composition.value is null until it is
                // ready; LottieAnimation draws nothing in the meantime.
                val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.common_scan))
                // With iterations = 1 the progress runs from 0 to 1 a single time and then stays
                // on the last frame instead of looping.
                val progress by animateLottieCompositionAsState(composition.value, true, false, iterations = 1)

                // Padding is applied before aspectRatio, so the square's side equals the full
                // width; on a 360dp-wide screen this gives a 360x360dp area that starts 62dp from
                // the top.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 62.dp)
                        .aspectRatio(1f), contentAlignment = Alignment.Center
                ) {
                    LottieAnimation(
                        composition = composition.value,
                        progress = { progress },
                        modifier = Modifier.fillMaxSize()
                    )
                    // Drawn after the animation, this image sits on top of it, centered by the
                    // box's contentAlignment.
                    Image(painter = painterResource(id = R.drawable.os), contentDescription = "")
                }

                Text(
                    text = stringResource(id = R.string.ms),
                    modifier = Modifier.padding(top = 37.dp),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
