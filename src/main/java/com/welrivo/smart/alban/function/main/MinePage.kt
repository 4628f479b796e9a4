/*
 * Builds the "mine" tab in Compose: a header with an image, a title and a days-since-first-use
 * line, a column of menu rows drawn by FuncMineItem, and two underlined links pinned to the
 * bottom. MinePage keeps four remembered flags that decide which optional rows appear. SideEffect
 * and LaunchedEffect fill those flags, and any write to them recomposes the page. Every tap ends
 * in a call back into the activity, a click object built from it, or the view model's URLs.
 */
package com.welrivo.smart.alban.function.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import account.ActivityUtils
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.theme.ThemeColors
import com.welrivo.smart.alban.function.util.compose.PageTopSpacer
import com.welrivo.smart.alban.function.util.compose.itemClickable

/**
 * Draws one menu row: a 24dp icon, a title that takes all the width left between the icons, a
 * trailing image of natural width, then a 1dp divider. Title and icon are resource ids, not
 * strings or painters.
 */
@Composable
fun FuncMineItem(
    title: Int,
    icon: Int,
    click: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The click modifier comes after the height, so the whole 48dp by full-width strip is the
        // tap target, not just the text.
        val w = Modifier.fillMaxWidth().height(48.dp).itemClickable { click() }
        Row(
            modifier = w,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painterResource(icon),
                contentDescription = "",
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = stringResource(title),
                modifier = Modifier.weight(1f).padding(start = 8.dp),
                color = ThemeColors.onPrimary,
                fontSize = 14.sp,
                textAlign = TextAlign.Start
            )
            Image(
                painterResource(R.drawable.`is`),
                contentDescription = "",
                modifier = Modifier.wrapContentWidth()
            )
        }
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(ThemeColors.scrim),
        )
    }
}

@Composable
fun MinePage(activity: MaxCMainActivity, viewModel: MainViewModel, modifier: Modifier = Modifier) {
    // These flags live only as long as this composition; leaving and re-entering the page starts
    // them at false until the effects set them again.
    val needSyncBookmark = remember { mutableStateOf<Boolean>(false) }
    val needRestoreSub = remember { mutableStateOf<Boolean>(false) }
    val showNotificationBar = remember { mutableStateOf<Boolean>(false) }
    val showEu = remember { mutableStateOf<Boolean>(false) }
    // SideEffect runs after every successful recomposition, so the login flag is refreshed each
    // time the page redraws. A change to it then triggers one more recomposition.
    SideEffect {
        needSyncBookmark.value = ActivityUtils.getInstance().isLoggedIn()
    }
    // The Unit key runs this block once each time MinePage enters composition. The billing
    // subscription goes into the activity's mDisposes list, so the activity holds that handle, not
    // this composable, and a new one is added on every re-entry.
    LaunchedEffect(Unit) {
        activity.mDisposes.add(
            InAppBilling.canShowUI().subscribe {
                needRestoreSub.value = it
            }
        )
        // The notification-bar row follows key_fgs_entry_show; the privacy-options row shows when
        // the consent service asks for it (its answer may come later).
        NotificationBarCheck(showNotificationBar).invoke()
        PrivacyOptionsCheck(activity, showEu).check()
    }
    Column(modifier = Modifier.fillMaxSize().background(ThemeColors.darkGreen), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
        PageTopSpacer()
        Image(
            painterResource(R.drawable.p8),
            contentDescription = "",
            modifier = Modifier.padding(top = 24.dp).size(96.dp).pointerInput(Unit) {
                detectTapGestures(onTap = {
                    activity.changeBgPoint()
                })
            }
        )
        Text(
            text = stringResource(R.string.a_),
            modifier = Modifier.padding(top = 8.dp).pointerInput(Unit) {
                // Only a long press reacts here and opens the debug dialog; a plain tap on the
                // title does nothing.
                detectTapGestures(onLongPress = {
                    activity.showDebugDialog()
                })
            },
            color = ThemeColors.onPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium
        )
        // Reading daysSinceFirstUse.value during composition subscribes the page to it, so the
        // number in the formatted string updates when the view model changes it.
        Text(
            text = stringResource(R.string.lk, viewModel.daysSinceFirstUse.value),
            modifier = Modifier.padding(top=8.dp, bottom = 20.dp),
            color = ThemeColors.onPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal
        )
        // Settings and rate-us rows always show; the other five depend on state or login, and the
        // ones shown appear in the order written here.
        FuncMineItem(R.string.he, R.drawable.ny) {
            activity.launchSettings()
        }
        if (showNotificationBar.value) {
            FuncMineItem(R.string.notification_toolbar_title, R.drawable.m9, NotificationToolbarClick(activity))
        }
        FuncMineItem(R.string.mainui_rate_us, R.drawable.p8, RateUsClick(activity))
        if (showEu.value) {
            FuncMineItem(R.string.mainui_privacy_options, R.drawable.ny, ConsentFormClick(activity))
        }
        // This check reads login status directly while composing, whereas the row below uses the
        // flag that SideEffect updates after composing.
        if (!ActivityUtils.getInstance().isLoggedIn()) {
            FuncMineItem(R.string.lp, R.drawable.nx) {
                activity.showSyncBookmarkLogin()
            }
        }
        if (needSyncBookmark.value) {
            FuncMineItem(R.string.kk, R.drawable.ns) {
                activity.showSyncBookmarkDlg()
            }
        }
        if (needRestoreSub.value) {
            FuncMineItem(R.string.ew, R.drawable.nl) {
                activity.restoreSubscribe()
            }
        }
        // The weighted spacer takes all leftover height in the column, which pushes the link row
        // to the bottom edge.
        Spacer(modifier = Modifier.fillMaxWidth().weight(1f))
        // The bottom padding comes before the width, so the 47dp side insets sit inside the full
        // width. Each link takes at most half the row, so a long address wraps instead of pushing
        // the other link out.
        Row(modifier = Modifier.padding(bottom = 24.dp).fillMaxWidth().padding(horizontal = 47.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            Text(
                text = stringResource(R.string.n5),
                modifier = Modifier.weight(1f, false).clickable {
                    // The URL is read when the link is clicked, not when the page is composed, so
                    // showLib gets the view model's current value.
                    activity.showLib(viewModel.spEditUrl.value)
                },
                color = ThemeColors.cyanAccent,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textDecoration = TextDecoration.Underline
            )
            Text(
                text = stringResource(R.string.n4),
                modifier = Modifier.weight(1f, false).clickable {
                    // Same as the first link, but it passes spUsageUrl, read at click time.
                    activity.showLib(viewModel.spUsageUrl.value)
                },
                color = ThemeColors.cyanAccent,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textDecoration = TextDecoration.Underline
            )
        }
    }
}
