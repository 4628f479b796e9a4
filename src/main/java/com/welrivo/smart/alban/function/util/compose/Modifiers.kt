/*
 * Click modifiers and small Compose pieces for the app's pages. Each click variant owns a
 * remembered MutableInteractionSource and differs only in its press feedback: none, a fade, the
 * material ripple, or a background switched by a list of live interactions. The spacers reserve
 * the status bar height, and topBar builds a back row from clickableNoRipple. The remaining
 * functions and ComposeModifiers only forward to these.
 */
package com.welrivo.smart.alban.function.util.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.theme.ThemeColors

/** A click without any ripple or highlight. */
fun Modifier.clickableNoRipple(onClick: () -> Unit): Modifier = composed {
    // remember keeps one source across recompositions, and a null indication draws no press effect
    // at all.
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
}

/**
 * click, onTap and itemClickable below are all the same no-ripple click.
 */
fun Modifier.click(onClick: () -> Unit): Modifier = clickableNoRipple(onClick)

fun Modifier.onTap(onClick: () -> Unit): Modifier = clickableNoRipple(onClick)

fun Modifier.itemClickable(onClick: () -> Unit): Modifier = clickableNoRipple(onClick)

/** A click without ripple; the content is drawn at pressAlpha while pressed. */
fun Modifier.ClickableNoWave(pressAlpha: Float, onClick: () -> Unit): Modifier = composed {
    // One source feeds both the pressed state and the click, so the alpha follows this element's
    // own presses.
    val source = remember { MutableInteractionSource() }
    val pressed by source.collectIsPressedAsState()
    // alpha comes before clickable and covers the whole element: with a pressAlpha of 0.5 it draws
    // half transparent until release.
    alpha(if (pressed) pressAlpha else 1f).clickable(interactionSource = source, indication = null, onClick = onClick)
}

/** A click with the material ripple. */
fun Modifier.clickableRipple(onClick: () -> Unit): Modifier = composed {
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = ripple(), onClick = onClick)
}

/** A click whose background is selector.press while a press or drag is active, else selector.cancel. */
fun Modifier.clickableWithSelector(selector: BgSelector, onClick: () -> Unit): Modifier = composed {
    val source = remember { MutableInteractionSource() }
    val interactions = remember { mutableStateListOf<Interaction>() }
    // The effect is keyed on the remembered source, so collection starts once and stops when the
    // modifier leaves composition.
    LaunchedEffect(source) {
        source.interactions.collect(InteractionStateTracker(interactions))
    }
    // Any entry in the list counts as active; for example, one open press gives selector.press.
    val bg = if (interactions.isNotEmpty()) selector.press else selector.cancel
    // background comes before clickable, so the colour fills the shape under the content; color is
    // read as a packed ULong Color value.
    background(Color(bg.color.toULong()), bg.shape).clickable(interactionSource = source, indication = null, onClick = onClick)
}

fun Modifier.pressable(background: BgSelector, onClick: () -> Unit): Modifier = clickableWithSelector(background, onClick)

/** Reserves the status bar height at the top of a page drawn under the status bar. */
@Composable
fun StatusBarSpacer() {
    // The height follows the status bar inset and is zero where there is none.
    Spacer(Modifier.fillMaxWidth().windowInsetsTopHeight(WindowInsets.statusBars))
}

/**
 * statusBarSpacer, StatusBarInset, PageTopSpacer and spacer all draw StatusBarSpacer.
 */
@Composable
fun statusBarSpacer() = StatusBarSpacer()

@Composable
fun StatusBarInset() = StatusBarSpacer()

@Composable
fun PageTopSpacer() = StatusBarSpacer()

@Composable
fun spacer() = StatusBarSpacer()

/** Title bar: back arrow and title in color (dark, for a light page); a tap on it calls onBack. */
@Composable
fun topBar(@StringRes title: Int, color: Color = ThemeColors.gray33, onBack: () -> Unit) {
    // The whole 56 dp row takes the tap, without a ripple.
    Row(
        modifier = Modifier.fillMaxWidth().height(56.dp).clickableNoRipple(onBack),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back icon is tinted with the same colour as the title.
        Image(
            painter = painterResource(R.drawable.mainui_ic_back),
            contentDescription = "back",
            colorFilter = ColorFilter.tint(color),
            modifier = Modifier.padding(start = 16.dp, end = 8.dp).size(24.dp)
        )
        Text(text = stringResource(title), color = color, fontSize = 18.sp)
    }
}

/**
 * Not a button of its own: it is a topBar that uses text as its title, drawn in onPrimary.
 */
@Composable
fun textButton(@StringRes text: Int, onClick: () -> Unit) = topBar(text, ThemeColors.onPrimary, onClick)

/** The click modifier of the manager page's top images. */
object ComposeModifiers {
    // Does nothing.
    fun prepare() {}

    // Adds the no-ripple click to the given modifier.
    fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickableNoRipple(onClick)
}
