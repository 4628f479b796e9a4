/*
 * Draws a full-screen guide page on a dark navy background. From top to bottom it shows a header
 * image, a title and subtitle, a centred row with a label and a progress number between two fading
 * rules, and a bottom button. The number comes from the given fragment's progress object, which is
 * captured once by remember and read whenever the page recomposes. The only outward effect is the
 * caller's onClick, fired when the bottom button area is tapped.
 */
package com.welrivo.smart.alban.function.clean.notification

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivo.smart.alban.R

class NotificationGuidePage {
    @Composable
    fun OnContentPage(
        fragment: NotificationGuideFragment = NotificationGuideFragment(),
        onClick: (() -> Unit)? = null,
    ) {
        // remember keeps the progress object from the first composition, so passing a different
        // fragment later does not swap it. When no fragment is given, the default argument builds
        // a new NotificationGuideFragment.
        val progress = remember { fragment.progress }
        Column(
            Modifier
                .fillMaxSize()
                .background(Color(0xFF010930)),
            verticalArrangement = Arrangement.Top
        ) {
            Image(
                painter = painterResource(id = R.drawable.ot),
                contentDescription = "",
                modifier = Modifier.padding(top = 16.dp, start = 40.dp, end = 40.dp, bottom = 0.dp)
            )
            // Chained paddings add up: 24 + 20 gives 44dp on each side, plus 56dp on top. The
            // title is capped at two lines, and longer text ends in an ellipsis.
            Text(
                text = stringResource(id = R.string.kc),
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(top = 56.dp)
                    .padding(horizontal = 20.dp), textAlign = TextAlign.Center,
                maxLines = 2, overflow = TextOverflow.Ellipsis
            )
            // Alpha 0xCB is 203 of 255, so this subtitle is about 80% opaque white, dimmer than
            // the title.
            Text(
                text = stringResource(id = R.string.ka),
                color = Color(0xCBFFFFFF),
                fontSize = 15.sp,
                modifier = Modifier
                    .padding(horizontal = 43.dp)
                    .padding(top = 20.dp), textAlign = TextAlign.Center
            )
            // The padding calls stack, so the top inset is 24 + 18 = 42dp while the other sides
            // stay 24dp.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(24.dp)
                    .padding(top = 18.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Divider's own colour is transparent, so the visible line is the background
                // gradient. It fades from clear to 0x66 (about 40%) white across 36dp and is 1dp
                // thick.
                Divider(
                    modifier = Modifier
                        .width(36.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(Color.Transparent, Color(0x66FFFFFF))
                            )
                        ), thickness = 1.dp, color = Color.Transparent
                )
                Text(
                    text = stringResource(id = R.string.pc),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier
                        .padding(start = 11.dp)
                )
                // intValue is converted to plain text without formatting, so 7 shows as "7".
                Text(
                    text = progress.intValue.toString(),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier
                        .padding(start = 6.dp)
                )
                // Mirrors the left rule with the gradient reversed, fading out to the right after
                // a 13dp gap.
                Divider(
                    modifier = Modifier
                        .padding(start = 13.dp)
                        .width(36.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(Color(0x66FFFFFF), Color.Transparent)
                            )
                        ), thickness = 1.dp, color = Color.Transparent
                )

            }
            // weight(1f) gives this column all the height left below the row. Arrangement.Bottom
            // then pins the button to the bottom of the screen.
            Column(
                Modifier
                    .fillMaxWidth()
                    .weight(1f), verticalArrangement = Arrangement.Bottom
            ) {
                // Alpha 0x1A is about 10% white, a faint separator above the button.
                Divider(
                    Modifier.fillMaxWidth(),
                    color = Color(0x1AFFFFFF)
                )
                // The interaction source is remembered so it survives recomposition. Passing null
                // as the indication in clickable means a tap shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                Box(
                    Modifier
                        .fillMaxWidth()
                        .clickable(interactionSource, null) {
                            // If onClick is null, tapping the button does nothing.
                            onClick?.invoke()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The Box stacks this full-width image with the label; contentAlignment
                    // centres the text over the image.
                    Image(
                        painter = painterResource(id = R.drawable.ip),
                        contentDescription = "",
                        modifier = Modifier.fillMaxWidth()
                    )
                    Text(
                        text = stringResource(id = R.string.k2),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

        }

    }
}
