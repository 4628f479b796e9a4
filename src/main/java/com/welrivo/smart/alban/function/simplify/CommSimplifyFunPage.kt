/*
 * Builds a loading screen in Compose: a full-screen cropped background image, an icon, a title
 * and, at the bottom, a percentage label, a drawn progress bar, a caption and an ad slot.
 * ContentWidget is the outer layout and hosts SplashBottomLayout, which places ProgressBoxWidget
 * and AdBanner in turn. The same activity is passed down through each composable that hosts these
 * parts, and the label and the bar both read its progress value. AdBanner draws nothing, but its
 * wrapper still reserves space at the bottom.
 */
package com.welrivo.smart.alban.function.simplify

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.util.compose.DensityConverter
import kotlinx.coroutines.e0_2

/**
 * The class keeps no state of its own, so all changing data comes from the activity handed to each
 * composable.
 */
class CommSimplifyFunPage {
    //region Compose
    // Placeholder slot for the ad; draws nothing
    @Composable
    fun AdBanner(
        modifier: Modifier = Modifier,
        activity: MaxCCommSimplifyFunActivity = MaxCCommSimplifyFunActivity(),
    ) {
    }

    /**
     * Layers a column over the background image; the column's last child takes the height left
     * after the icon and the title.
     */
    @Composable
    fun ContentWidget(
        activity: MaxCCommSimplifyFunActivity = MaxCCommSimplifyFunActivity(),
    ) {
        // Content
        Box(
            Modifier
                .fillMaxSize()
        ) {
            // 背景
            Image(
                painter = painterResource(id = R.drawable.ia),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            // The top padding is the value from e0_2.A for the current context, passed through
            // DensityConverter.pxToDp, so the icon starts below that offset.
            Column(
                modifier = Modifier.padding(top = DensityConverter.pxToDp(e0_2.A(LocalContext.current), currentComposer, 0).dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // icon
                Image(
                    painter = painterResource(id = R.drawable.n8),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .padding(top = 30.dp)
                        .fillMaxWidth()
                        .aspectRatio(ratio = 1f),
                )

                // 名称
                Text(
                    text = stringResource(R.string.a_),
                    modifier = Modifier
                        .padding(top = 3.dp),
                    color = Color.White,
                    fontSize = 36.sp,
                    fontWeight = FontWeight.Bold,
                )

                // bottom
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, fill = true),
                ) {
                    // The Box around this call is weighted, so it is measured after the icon and
                    // the title. Because the icon is a square as wide as the screen, a short
                    // screen leaves less room here.
                    SplashBottomLayout(modifier = Modifier, activity = activity)
                }
            }
        }
    }

    /**
     * Draws the progress bar on a Canvas using a draw lambda built from pixel sizes and the
     * activity's progress.
     */
    @Composable
    fun ProgressBoxWidget(
        activity: MaxCCommSimplifyFunActivity = MaxCCommSimplifyFunActivity(),
        modifier: Modifier,
    ) {
        // With no keys, remember captures activity.progress once, so the same object is kept
        // across recompositions even if a different activity is passed later.
        val progress = remember { activity.progress }
        // The radius is 14dp, which matches the 14dp height that SplashBottomLayout gives this
        // widget.
        val cornerRadius: Float = DensityConverter.dpToPx(14.dp.value, currentComposer)
        val textAdjustWidth: Float = DensityConverter.dpToPx(10.dp.value, currentComposer)
        // The border offset is zero and the progress offset is 2dp on both axes, which places the
        // fill 2dp in from the border's origin.
        val borderOffset: Offset = Offset(DensityConverter.dpToPx(0.dp.value, currentComposer), DensityConverter.dpToPx(0.dp.value, currentComposer))
        val progressOffset: Offset = Offset(DensityConverter.dpToPx(2.dp.value, currentComposer), DensityConverter.dpToPx(2.dp.value, currentComposer))
        // 加载进度条
        Row(
            modifier = modifier
                .padding(horizontal = 40.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Keyed on all five inputs, so the draw lambda is rebuilt only when one of them
            // changes; otherwise Canvas keeps the same onDraw instance.
            val loopState = remember(
                borderOffset,
                progressOffset,
                cornerRadius,
                progress,
                textAdjustWidth
            ) {
                ProgressBoxDrawLambda(
                    borderOffset,
                    progressOffset,
                    cornerRadius,
                    textAdjustWidth,
                    progress
                )
            }
            // The Canvas fills the Row, so its drawing area is 14dp high and as wide as the parent
            // minus 40dp on each side.
            Canvas(
                modifier = Modifier.fillMaxSize(),
                onDraw = loopState,
            )
        }
    }

    /**
     * Stacks the bottom content: the weighted Spacer takes all free height and pushes the label,
     * bar, caption and ad slot to the bottom edge.
     */
    @Composable
    fun SplashBottomLayout(
        modifier: Modifier = Modifier,
        activity: MaxCCommSimplifyFunActivity = MaxCCommSimplifyFunActivity(),
    ) {
        Column(
            modifier = modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 占位
            Spacer(modifier = Modifier.weight(1f))

            // toInt truncates the float, so a progress of 42.7 shows as 42 in the label.
            val progress = remember { activity.progress }
            Text(
                text = stringResource(R.string.lb, progress.floatValue.toInt()),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )

            // The bar is centred, and its height and top gap are set here rather than inside
            // ProgressBoxWidget.
            ProgressBoxWidget(
                activity = activity,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .height(14.dp)
                    .align(Alignment.CenterHorizontally),
            )

            Text(
                text = stringResource(R.string.a2),
                modifier = Modifier
                    .padding(top = 18.dp, bottom = 28.dp)
                    .fillMaxWidth(),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                contentAlignment = Alignment.BottomCenter
            ) {
                // The minimum size of 360 by 30 dp keeps at least a 30dp strip at the bottom even
                // while AdBanner draws nothing.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(
                            minWidth = 360.dp,
                            minHeight = 30.dp
                        )
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                ) {
                    AdBanner(activity = activity)
                }
            }
        }
    }
    //endregion
}
