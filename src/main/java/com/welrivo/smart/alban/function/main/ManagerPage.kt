/*
 * Builds the main manager screen in Jetpack Compose: a header drawn by ConstraintLayoutContent, a
 * garbage-clean button that overlaps the header's bottom edge, and a rounded panel below them that
 * scrolls and holds a two-by-two grid of tool tiles. Four top-level CleanItem values each pair an
 * icon, a label and a FunctionType. FunItem draws one tile, and CleanContent places the tiles and
 * sends each tap to a click handler. Every screen piece reads the same view model from
 * MaxCMainActivity.LocalViewModel, and its whatsAppVisible and tikTokVisible values decide whether
 * the badge shows on the top two tiles.
 */
package com.welrivo.smart.alban.function.main

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.theme.ThemeColors
import com.welrivo.smart.alban.function.util.compose.click

/**
 * FunItem reads only icResId for the icon and contentResId for the label; whether the badge shows
 * comes from the caller, not from this item.
 */
val whatsAppsCleanItem = CleanItem(R.drawable.ne, R.string.pl,
    FunctionType.WHAT_APPS_CLEAN, true
)

val tikTokCleanItem = CleanItem(
    R.drawable.nb,
    R.string.oo,
    FunctionType.TIKTOK_CLEAN,
    true
)

val notifyCleanItem = CleanItem(
    R.drawable.m9,
    R.string.ki,
    FunctionType.NOTIFY_CLEAN,
    false
)

val flowMonitorItem = CleanItem(
    R.drawable.lp,
    R.string.m9,
    FunctionType.FLOW_MONITOR,
    false
)

@Composable
fun CleanContent() {
    val viewModel = MaxCMainActivity.LocalViewModel.current
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .height(IntrinsicSize.Min)
            .padding(horizontal = 20.dp)
    ) {
        // The grid and the two 1dp dividers are stacked in this Box, and both dividers are
        // centred, so together they draw a cross between the four tiles.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .height(IntrinsicSize.Min),
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
            ) {
                // The scope is tied to this composition, so coroutines that the WhatsApp and
                // TikTok handlers start on it are cancelled when this content leaves the screen.
                val coroutineScope = rememberCoroutineScope()
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each tile takes half of the row through weight(1f), and its height follows
                    // from an 8:7 width-to-height ratio: a 160dp-wide tile is 140dp tall.
                    FunItem(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1.1428572f)
                            .click {
                                // The handler call returns a function, which the trailing () calls
                                // at once, so the handler is built again on every tap.
                                onWhatsAppClick(context, viewModel, coroutineScope)()
                            },
                        item = whatsAppsCleanItem,
                        viewModel.whatsAppVisible.value
                    )

                    FunItem(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1.1428572f)
                            .click { onTikTokClick(context, viewModel, coroutineScope)() },
                        item = tikTokCleanItem,
                        viewModel.tikTokVisible.value
                    )
                }



                // The bottom tiles take no coroutine scope, and their badge is always hidden
                // because they pass a constant false.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    FunItem(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1.1428572f)
                            .click {
                                onNotifyCleanClick(context, viewModel)()
                            },
                        item = notifyCleanItem,
                        false
                    )

                    FunItem(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1.1428572f)
                            .click {
                                onFlowMonitorClick(context, viewModel)()
                            },
                        item = flowMonitorItem,
                        false
                    )
                }
            }

            // Horizontal divider whose colour goes from surface to scrim and back, so it fades out
            // at both ends.
            androidx.compose.foundation.layout.Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .align(Alignment.Center)
                    .background(Brush.horizontalGradient(colors = listOf(ThemeColors.surface, ThemeColors.scrim, ThemeColors.surface)))
            )

            // The vertical divider fills the Box's height, and the Box's height comes from the
            // intrinsic minimum height of the grid, so the line spans both rows.
            androidx.compose.foundation.layout.Spacer(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp)
                    .align(Alignment.Center)
                    .background(Brush.verticalGradient(colors = listOf(ThemeColors.surface, ThemeColors.scrim, ThemeColors.surface)))
            )
        }
    }
}

/**
 * Puts a badge, an icon and a two-line label in a column, with weighted spacers taking up the
 * leftover height.
 */
@Composable
fun FunItem(modifier: Modifier = Modifier, item: CleanItem, visible: Boolean) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The leftover height is split 16:19 between this spacer and the one at the bottom, so the
        // content sits a little above the middle: with 70dp spare, 32dp goes above and 38dp below.
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.weight(16F))
        // The badge is hidden with alpha 0 rather than removed, so it keeps its 24dp of space and
        // the icon and label don't move when visibility changes.
        Image(
            painter = painterResource(id = R.drawable.nq),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.End)
                .padding(end = 16.dp)
                .size(24.dp)
                .alpha(if (visible) 1f else 0f),
            contentScale = ContentScale.FillBounds
        )
        Image(
            painter = painterResource(id = item.icResId),
            contentDescription = "",
            modifier = Modifier
        )
        // With minLines and maxLines both set to 2, every label takes two lines of height, so
        // icons line up across tiles; the 85dp maximum width makes longer labels wrap.
        Text(
            text = stringResource(id = item.contentResId),
            modifier = Modifier.sizeIn(maxWidth = 85.dp),
            color = Color.White,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            maxLines = 2,
            minLines = 2
        )
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.weight(19F))
    }
}

@Composable
fun MainManagerPage() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val viewModel = MaxCMainActivity.LocalViewModel.current
        val sharedViewModel = MaxCMainActivity.LocalViewModel.current
        // The safe cast gives null when the context is not a MaxCMainActivity, and that nullable
        // activity is passed on to both the header content and the garbage-clean handler.
        val activity = LocalContext.current as? MaxCMainActivity
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            ConstraintLayoutContent(activity, viewModel)
        }

        // The offset moves only where the button is drawn, not its layout slot, so it overlaps the
        // header by 20dp and leaves a 20dp gap above the panel below.
        Box(
            modifier = Modifier
                .offset(y = (-20).dp)
                .click {
                    onGarbageCleanClick(activity, viewModel)()
                },
            contentAlignment = Alignment.Center
        ) {
            // The background image is stretched to a fixed 268 by 80 dp, and the Box's centre
            // alignment puts the label in its middle.
            Image(
                painter = painterResource(id = R.drawable.ir),
                contentDescription = "",
                modifier = Modifier
                    .height(80.dp)
                    .width(268.dp),
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = stringResource(id = R.string.m0),
                color = ThemeColors.onPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.W500
            )
        }

        // The panel takes all remaining height through weight(1f). Because clip comes before
        // background, the teal fill gets the rounded top corners. Because verticalScroll comes
        // after clip, scrolled content stays inside that shape.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
                .background(ThemeColors.tealAccent)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            CleanContent()
        }
    }
}
