/*
 * Renders a Compose screen that lists status-bar notifications: a header card with a count taken
 * from the fragment, a scrolling column with one row per notification item, and a bottom action
 * bar pinned below it. OnContentPage builds the screen and calls OnItemLayout for each item.
 * OnItemLayout resolves the posting app's icon and label through PackageManager and AppUtil, picks
 * one text line from the notification, and gets its right-hand time label from getTime. The
 * fragment supplies both the count and the items, and the bottom bar passes its tap to the
 * caller's launchCallback.
 */
package com.welrivo.smart.alban.function.clean.notification

import android.app.Notification
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.util.AppUtil
import model.NotificationItem
import utils.ActivityUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Has no fields, so each composable works only from its arguments and the fragment it is handed.
 */
class NotificationDetailsPage {

    @Composable
    fun OnContentPage(fragment: NotificationDetailsFragment = NotificationDetailsFragment(), launchCallback: (() -> Unit)? = null) {

        // remember keeps the holder fetched on first composition, so later recompositions read the
        // value of that same object rather than asking the fragment again.
        val countText = remember { fragment.countText }
        // A local lazy is not remembered, so each run of this function builds a new provider the
        // first time the loop below reads itemList.
        val itemList by lazy { NotificationItemListProvider(fragment)() }
        // Passed to clickable together with indication = null, so the bottom bar shows no press
        // effect.
        val source = remember { MutableInteractionSource() }

        Column(modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF010930))) {
            // weight(1f) gives this scrolling part all the height left after the divider and the
            // bottom bar, so the bar stays pinned at the bottom however long the list grows.
            Column(modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())) {
                Column(horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 26.dp, bottom = 30.dp)
                        .fillMaxWidth()
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    Color(0x19FFFFFF),
                                    Color(0x4DFFFFFF)
                                )
                            ), shape = RoundedCornerShape(8.dp)
                        )
                        .border(1.dp, Color.White, shape = RoundedCornerShape(8.dp))
                        .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 16.dp)) {

                    Text(
                        countText.value,
                        color = Color.White,
                        fontSize = 40.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        stringResource(R.string.kf),
                        modifier = Modifier.padding(top = 4.dp),
                        color = Color.White,
                        fontSize = 16.sp,
                    )
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(
                            Color(0xFF292F3D),
                            RoundedCornerShape(
                                topStart = 32.dp,
                                topEnd = 23.dp,
                                bottomEnd = 0.dp,
                                bottomStart = 0.dp
                            )
                        )
                ) {
                    // A plain loop rather than a lazy list, so every item is composed at once
                    // inside the scroll column.
                    for (item in itemList.value) {
                        OnItemLayout(
                            item = item
                        )
                    }
                }
            }

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF292F3D))
                    .height(1.dp),
                color = Color(0x1AFFFFFF)
            )
            Box(modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFF292F3D))
                .clickable(interactionSource = source, indication = null) {
                    // A tap does nothing when no callback was given.
                    launchCallback?.invoke()
                }, contentAlignment = Alignment.Center) {

                // The Box centers both children, so the label below is drawn on top of this
                // full-width image.
                Image(
                    painter = painterResource(id = R.drawable.ip),
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth()
                )
                Text(
                    stringResource(R.string.k2),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

    @Composable
    fun OnItemLayout(modifier: Modifier = Modifier, item: NotificationItem = NotificationItem()) {
        // With no notification the item composes nothing at all, not even its divider.
        val notification = item.statusBarNotification?.notification ?: return
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val context = LocalContext.current
                var iconDrawable: Drawable? = null
                val pkg = item.packageName
                // Only a missing package is caught; in that case iconDrawable stays null when it
                // reaches the painter.
                try {
                    val pm = context.packageManager
                    val info = pm.getApplicationInfo(pkg!!, PackageManager.GET_META_DATA)
                    iconDrawable = info.loadIcon(pm)
                } catch (ignore: PackageManager.NameNotFoundException) {

                }
                val iconPainter = rememberDrawablePainter(drawable = iconDrawable)
                Image(
                    painter = iconPainter,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(32.dp)
                )

                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 12.dp),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // The first line is the posting app's label, looked up by package name.
                    Text(
                        AppUtil.getAppLabel(LocalContext.current, item.packageName).toString(),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )

                    // Falls back from title to text, then to ticker text, then to the app label.
                    // For example, an empty title with text "3 new" shows "3 new". With title,
                    // text and ticker all empty, the row shows the app label, or the R.string.bf
                    // string if the lookup throws NameNotFoundException.
                    var content: CharSequence? = notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    if (TextUtils.isEmpty(content)) {
                        content = notification.extras.getCharSequence(Notification.EXTRA_TEXT)
                        if (TextUtils.isEmpty(content)) {
                            if (!TextUtils.isEmpty(notification.tickerText)) {
                                content = notification.tickerText
                            }
                            else {
                                try {
                                    content = AppUtil.getAppLabel(context, item.packageName)
                                }
                                catch (e: PackageManager.NameNotFoundException) {
                                    content = context.resources.getString(R.string.bf)
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                    Text(
                        (content?:"").toString(),
                        modifier = Modifier.padding(top = 3.dp),
                        color = Color.White,
                        fontSize = 12.sp,
                    )
                }

                // Either a clock time or a days-ago label; see getTime.
                val time = getTime(item)
                Text(
                    time,
                    modifier = Modifier.padding(end = 16.dp, bottom = 0.dp),
                    color = Color.White,
                    fontSize = 12.sp,
                )

            }
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = Color(0x1AFFFFFF)
            )
        }
    }

    // Posted today: "HH:mm"; earlier: the number of days ago.
    private fun getTime(item: NotificationItem): String {
        // Without the status-bar notification there is no post time, so the label is empty.
        val sbn = item.statusBarNotification ?: return ""
        val postTime = sbn.postTime
        var time = ""
        val _date = Date()
        _date.time = postTime
        // Both times are shifted to the device's time zone and cut to whole days, so this counts
        // local day boundaries crossed, not full 24-hour spans. A post two seconds before local
        // midnight, read two seconds after it, gives diff 1 though only four seconds passed.
        val now = Calendar.getInstance()
        val nowLocal = now.timeInMillis + now.timeZone.getOffset(now.timeInMillis)
        val postLocal = _date.time + now.timeZone.getOffset(_date.time)
        // For example, a post at 22:00 three local days ago, read at 09:00 today, gives 3 minus 0
        // whole-day boundaries, so diff is 3.
        val diff = (Math.floorDiv(nowLocal, 1000L * 60 * 60 * 24) - Math.floorDiv(postLocal, 1000L * 60 * 60 * 24)).toInt()
        if (diff > 0) {
            // R.string.dr receives the day count already converted to a string.
            time = ActivityUtils.getAppContext().getString(R.string.dr, diff.toString())
        } else {
            // Reached when diff is 0 (posted today) or negative (post time later than now); a
            // postTime of 0 leaves the label empty.
            if (postTime != 0L) {
                try {
                    // The pattern formats in the device's default time zone, like the day split
                    // above.
                    val _sdf = SimpleDateFormat("HH:mm")
                    // For example, a post made at 07:05 local time today yields "07:05".
                    time = _sdf.format(Date(postTime))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        // Stays empty if formatting threw.
        return time
    }

}
