/*
 * Draws a full-screen splash in Jetpack Compose: a cropped background image, then a column with a
 * logo, a title and a bottom area that fills the remaining height. The bottom area reads the
 * progress state of SplashViewModel and shows it twice, as a whole-number text and as a drawn bar
 * with an arrow, so both follow that state when it changes. A tap on the underlined link goes to
 * the model's bottomLinkClick. Each composable takes the model as a parameter, and ContentWidget
 * passes its own model down rather than letting the children resolve one.
 */
package com.welrivo.smart.alban.function.splash

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.util.compose.DensityConverter
import kotlinx.coroutines.e0_2

class SplashPage {

    /**
     * Hands its model to SplashBottomLayout, so the texts and the bar read the same
     * SplashViewModel instance.
     */
    @Composable
    fun ContentWidget(model: SplashViewModel = viewModel()) {
        val context = LocalContext.current
        // The pixel value from e0_2.A(context) is converted to dp and used as top padding, so all
        // content, the background image included, starts that far below the top edge.
        val statusBarHeight = DensityConverter.pxToDp(e0_2.A(context), currentComposer, 0).dp
        Box(
            modifier = Modifier
                .padding(top = statusBarHeight)
                .fillMaxSize()
        ) {
            // ContentScale.Crop scales the image to cover the whole Box and cuts off what
            // overflows, so the screen stays covered at any aspect ratio.
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(id = R.drawable.ia),
                contentScale = ContentScale.Crop,
                contentDescription = "",
            )
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // fillMaxWidth plus aspectRatio(1f) makes the logo a square as wide as the column,
                // less 20dp of horizontal padding.
                Image(
                    painter = painterResource(id = R.drawable.n8),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .padding(top = 30.dp)
                        .fillMaxWidth()
                        .aspectRatio(1f)
                )
                Text(
                    text = stringResource(id = R.string.a_),
                    color = Color.White,
                    fontSize = 36.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(top = 3.dp)
                )
                // weight(1f) gives this Box all the height left below the logo and the title, and
                // SplashBottomLayout fills it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    SplashBottomLayout(modifier = Modifier, model = model)
                }
            }
        }
    }

    @Composable
    fun SplashBottomLayout(
        modifier: Modifier = Modifier,
        model: SplashViewModel = viewModel()
    ) {
        // remember keeps the state object from the first composition; reading floatValue below
        // subscribes this composable, so the percentage text recomposes as progress changes.
        val progress = remember { model.progress }
        Column(
            modifier = modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The weighted Spacer takes all free height and pushes the texts, the bar and the
            // banner area to the bottom.
            Spacer(modifier = Modifier.weight(1f))
            // toInt truncates, so a progress of 42.9 shows as 42.
            Text(
                text = stringResource(R.string.lb, progress.floatValue.toInt()),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
            ProgressBoxWidget(
                model = model,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .height(14.dp)
                    .align(Alignment.CenterHorizontally)
            )
            Text(
                text = stringResource(R.string.a2),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = 18.dp, bottom = 28.dp)
                    .fillMaxWidth()
            )
            // The 0xCC alpha draws the link at about 80% white.
            Text(
                text = stringResource(R.string.li),
                color = Color(0xCCFFFFFF),
                fontSize = 14.sp,
                textDecoration = TextDecoration.Underline,
                fontWeight = FontWeight.Medium,
                modifier = Modifier
                    .padding(top = 40.dp)
                    .clickable(onClick = { model.bottomLinkClick() })
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                contentAlignment = Alignment.BottomCenter
            ) {
                // defaultMinSize keeps this area at least 360dp wide and 30dp tall, even when its
                // content is smaller.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minWidth = 360.dp, minHeight = 30.dp)
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top
                ) {
                    AdBanner(model = model)
                }
            }
        }
    }

    /**
     * The caller's modifier sets the bar's height; the 40dp horizontal padding and the fillMaxSize
     * Canvas make the bar span the available width less 80dp.
     */
    @Composable
    fun ProgressBoxWidget(
        model: SplashViewModel = viewModel(),
        modifier: Modifier
    ) {
        val progress = remember { model.progress }
        // The sizes are turned into pixels up front, because the Canvas draw scope works in
        // pixels.
        val arrowWidth = DensityConverter.dpToPx(14.dp.value, currentComposer)
        val arrowHeight = DensityConverter.dpToPx(10.dp.value, currentComposer)
        val defaultOffset =
            Offset(DensityConverter.dpToPx(0.dp.value, currentComposer), DensityConverter.dpToPx(0.dp.value, currentComposer))
        val progressOffset =
            Offset(DensityConverter.dpToPx(2.dp.value, currentComposer), DensityConverter.dpToPx(2.dp.value, currentComposer))
        Row(
            modifier = modifier.padding(horizontal = 40.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                // Track, the filled part inset by progressOffset, and an arrow at the end of the filled part
                drawRoundRect(
                    color = Color.White.copy(alpha = 0.3f),
                    topLeft = defaultOffset,
                    size = size,
                    cornerRadius = CornerRadius(size.height / 2)
                )
                // The filled part is inset by progressOffset on every side. For example, at
                // density 2 with a 300px by 28px canvas and progress 50, the inset is 4px,
                // innerHeight is 20 and innerWidth is (300 - 8) * 0.5 = 146. coerceIn caps the
                // fraction, so 120 draws the full width and negative values draw none.
                val innerHeight = size.height - progressOffset.y * 2
                val innerWidth = (size.width - progressOffset.x * 2) *
                    (progress.floatValue / 100f).coerceIn(0f, 1f)
                // A corner radius of half innerHeight gives the filled part round ends.
                drawRoundRect(
                    color = Color.White,
                    topLeft = progressOffset,
                    size = Size(innerWidth, innerHeight),
                    cornerRadius = CornerRadius(innerHeight / 2)
                )
                // The arrow is centred on the right end of the filled part and points right. In
                // the example above, arrowX is 4 + 146 = 150 and the triangle spans x 136 to 164.
                val arrowX = progressOffset.x + innerWidth
                val centerY = size.height / 2
                val arrow = Path().apply {
                    moveTo(arrowX - arrowWidth / 2, centerY - arrowHeight / 2)
                    lineTo(arrowX + arrowWidth / 2, centerY)
                    lineTo(arrowX - arrowWidth / 2, centerY + arrowHeight / 2)
                    close()
                }
                drawPath(path = arrow, color = Color.White)
            }
        }
    }

    @Composable
    fun AdBanner(
        modifier: Modifier = Modifier,
        model: SplashViewModel = viewModel()
    ) {

    }
}
