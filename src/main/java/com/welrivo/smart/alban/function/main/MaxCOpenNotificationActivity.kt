/*
 * Shows a rounded card pinned to the bottom of a full-screen shaded backdrop, and closes itself
 * when the backdrop is tapped or five seconds after the screen is resumed. onCreate installs
 * OpenNotificationContent as the Compose content and then starts a lifecycle-bound coroutine that
 * waits and calls finish. The card stacks a heading string over a tinted row that pairs a
 * formatted message with two overlapping images.
 */
package com.welrivo.smart.alban.function.main

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.BaseActivity
import com.welrivo.smart.alban.function.theme.ThemeColors
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

/**
 * Holds no state of its own; all behaviour is set up in onCreate.
 */
class MaxCOpenNotificationActivity : BaseActivity() {
    @Composable
    fun OpenNotificationContent() {
        // No child declares its own click handling, so a tap anywhere, the card included, reaches
        // this handler.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.shadowHigh)
                .clickable {
                    finish() // 点击背景关闭Activity
                },
            contentAlignment = Alignment.BottomCenter
        ) {
            // The padding comes before the background, so the tinted card is inset 14dp on each
            // side and lifted 20dp from the bottom edge; swapping the order would tint those
            // margins too.
            Column(
                modifier = Modifier
                    .padding(horizontal = 14.dp)
                    .padding(bottom = 20.dp)
                    .fillMaxWidth()
                    .background(
                        ThemeColors.tealAccent,
                        RoundedCornerShape(16.dp)
                    ),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(id = R.string.l1),
                    modifier = Modifier.padding(
                        start = 22.dp,
                        top = 14.dp
                    ),
                    color = ThemeColors.onPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start,
                    lineHeight = 28.sp
                )
                // Same ordering rule as the card: the outer padding keeps the inner tint 14dp from
                // the card's edges, with 4dp above and 14dp below.
                Row(
                    modifier = Modifier
                        .padding(
                            top = 4.dp,
                            bottom = 14.dp
                        )
                        .padding(horizontal = 14.dp)
                        .fillMaxWidth()
                        .background(
                            ThemeColors.indigoAccent,
                            RoundedCornerShape(8.dp)
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The string resource is formatted with another string resource as its
                    // argument, read through the activity's getString.
                    Text(
                        text = stringResource(id = R.string.l0, this@MaxCOpenNotificationActivity.getString(R.string.a_)),
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 12.dp),
                        color = ThemeColors.onPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                        lineHeight = 18.sp
                    )
                    // A fixed 100x70dp box lets the two images overlap: the first is centred, the
                    // second sits at the bottom-right corner.
                    Box(
                        modifier = Modifier
                            .width(100.dp)
                            .height(70.dp)
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.iv),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = 10.dp)
                                .align(alignment = Alignment.Center)
                        )
                        Image(
                            painter = painterResource(id = R.drawable.lo),
                            contentDescription = "",
                            modifier = Modifier
                                .align(alignment = Alignment.BottomEnd)
                                .offset(y = (-8).dp)
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { OpenNotificationContent() }

        // 5 seconds converted to 5000 milliseconds, as delay expects.
        val duration = TimeUnit.SECONDS.toMillis(5)

        // The block only starts once the activity reaches the resumed state and is cancelled when
        // the lifecycle is destroyed, so finish is not called after the activity is gone.
        lifecycleScope.launchWhenResumed {
            delay(duration)
            finish()
        }
    }
}
