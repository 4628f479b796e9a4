/*
 * Builds the Compose screens of a file-manager tab. FileManagerPage picks between the file list
 * and a permission prompt from viewModel.loading. FileMainPage reads viewModel.mediaItems, skips
 * entries whose content is "0B", and draws each remaining entry as a card through Item, with one
 * native ad placed after the first card; when nothing remains it shows EmptyFilePage. Each card
 * fills its thumbnail strip through itemLazyContent, which uses VideoView for non-null URIs and
 * getFileIconRes for null slots. Clicks go to requestPermissionClick and itemClickAction, which
 * receive the activity passed down through every page.
 */
package com.welrivo.smart.alban.function.main

import android.app.Activity
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.ads.NativeStyle
import com.welrivo.smart.alban.function.ads.compose.BigNativeExpressView
import com.welrivo.smart.alban.function.ads.compose.rememberExpressAds
import com.welrivo.smart.alban.function.theme.ThemeColors
import com.welrivo.smart.alban.function.util.compose.StatusBarInset
import com.welrivo.smart.alban.function.util.compose.clickableRipple

/**
 * Centered placeholder shown by FileMainPage when no media item has content other than "0B"; it
 * draws one icon with one message under it.
 */
@Composable
fun EmptyFilePage(
    activity: MaxCMainActivity,
    viewModel: MainViewModel,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The negative offset lifts the icon and text 10dp above the true center of the box.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = (-10).dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.nn),
                contentDescription = "",
                modifier = Modifier.size(64.dp)
            )

            Text(
                stringResource(R.string.es),
                modifier = Modifier.padding(top = 16.dp),
                color = ThemeColors.onPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

/**
 * Heading plus a vertically scrolled column of cards, or the empty page, decided freshly on each
 * composition from viewModel.mediaItems.
 */
@Composable
fun FileMainPage(
    activity: MaxCMainActivity,
    viewModel: MainViewModel
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            stringResource(R.string.gd),
            modifier = Modifier.padding(start = 12.dp, top = 15.dp, bottom = 12.dp),
            color = ThemeColors.onPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )

        val funItemList = viewModel.mediaItems
        // Show the list if at least one item has content not equal to "0B"
        // Read on each composition, so it follows mediaItems as it is cleared and refilled. For an
        // empty list any() is false, so the empty page is shown.
        val showList = funItemList.any { it.content != "0B" }
        var showNativeAd by remember { mutableStateOf(true) }

        if (showList) {
            // A plain Column with verticalScroll composes every card at once rather than lazily,
            // so each kept item's thumbnail row and ad request exist together.
            Column(modifier = Modifier.fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(top = 4.dp).padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.Top) {
                // Index of the first item with content; it gets no top padding and the ad below it
                var firstIndex = -1
                // Example: with contents ["0B", "12MB", "3MB"], index 0 is skipped, firstIndex
                // becomes 1, item 1 gets 0dp top padding and the ad after it, and item 2 gets 12dp
                // padding and no ad.
                funItemList.forEachIndexed { index, i ->
                    if (i.content != "0B") {
                        if (firstIndex == -1) {
                            firstIndex = index
                        }
                        Item(
                            topPadding = if (firstIndex == index) 0.dp else 12.dp,
                            itemData = i,
                            activity = activity,
                            viewModel = viewModel,
                        )

                        // Called for every kept item, not only the first, each time with the same
                        // ad key; only the first kept item's block goes on to draw the view.
                        val bigNativeExpressAds = rememberExpressAds(
                            "main_file_tab_native_express",
                            LocalContext.current as Activity,
                            style = NativeStyle.CUSTOM_CORNER
                        )

                        // The ad is drawn only after the first kept card and only while
                        // isOnTheBlackList is false; since that is a state value, the ad appears
                        // or disappears when the flag changes.
                        if (!bigNativeExpressAds.isOnTheBlackList.value && firstIndex == index) {
                            Column(
                                Modifier.padding(top = 12.dp).fillMaxWidth(),
                                verticalArrangement = Arrangement.Top,
                            ) {
                                BigNativeExpressView(
                                    bigNativeExpressAds,
                                    Modifier
                                )
                            }
                            showNativeAd = false
                        }

                    }
                }

                // Trailing 30dp gap so the last card does not sit flush against the bottom edge
                // when scrolled to the end.
                Spacer(Modifier.fillMaxWidth().height(30.dp))
            }
        } else {
            EmptyFilePage(activity, viewModel)
        }

    }
}

/**
 * Prompt shown while viewModel.loading is false: layered artwork at the top, then a message and a
 * button pinned to the bottom.
 */
@Composable
fun ShowPermissionPage(
    activity: MaxCMainActivity,
    viewModel: MainViewModel
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {

        // The four images overlap inside one Box; each is placed by its own align, padding and
        // offset rather than by a shared layout.
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(R.drawable.oo),
                contentDescription = "",
                modifier = Modifier
                    .size(320.dp)
                    .align(Alignment.Center)
            )
            Image(
                painter = painterResource(R.drawable.ol),
                contentDescription = "",
                modifier = Modifier
                    .size(230.dp)
                    .offset(y = (-10).dp)
                    .align(Alignment.Center)
            )
            Image(
                painter = painterResource(R.drawable.og),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 15.dp)
                    .offset(y = (-32).dp)
                    .align(Alignment.BottomStart)
            )
            Image(
                painter = painterResource(R.drawable.of),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 20.dp, end = 40.dp)
                    .size(66.dp)
                    .align(Alignment.TopEnd)
            )
        }
        // The weighted spacer takes all leftover height, pushing the message and button to the
        // bottom of the column whatever the screen height.
        Spacer(Modifier.weight(1f))

        Text(
            stringResource(R.string.ge),
            modifier = Modifier.padding(horizontal = 56.dp),
            color = ThemeColors.onPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )

        // clickableRipple comes after the padding modifiers, so only the inner button area reacts
        // to taps and the 46dp side margins do not.
        Box(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 25.dp)
                .padding(horizontal = 46.dp)
                .fillMaxWidth()
                .clickableRipple {
                    requestPermissionClick(activity)
                },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ir),
                contentDescription = "",
                contentScale = ContentScale.FillWidth
            )
            Text(
                stringResource(R.string.g0), modifier = Modifier
                    .padding(horizontal = 40.dp),
                color = ThemeColors.onPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Root of the tab: fills the screen with the dark green background, reserves the status bar space,
 * then shows one of two pages.
 */
@Composable
fun FileManagerPage(
    activity: MaxCMainActivity, viewModel: MainViewModel,
    modifier: Modifier = Modifier,
) {

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.darkGreen), contentAlignment = Alignment.TopStart,
    ) {

        // 顶部间距
        StatusBarInset()

        // remember keeps the state object obtained on first composition; reading its value below
        // subscribes this scope, so the page switches when loading changes.
        val loading = remember { viewModel.loading }
        // true shows the file list and false shows the permission prompt.
        if (loading.value) {
            FileMainPage(
                activity,
                viewModel
            )
        } else {
            ShowPermissionPage(activity, viewModel)
        }
    }
}

/**
 * One fixed 224dp card: icon and name at top start, the content text at top end, a centered strip
 * of thumbnails, and an action button along the bottom.
 */
@Composable
fun Item(
    topPadding: Dp,
    itemData: FileManagerFunItem,
    activity: MaxCMainActivity,
    viewModel: MainViewModel
) {
    Box(
        Modifier
            .padding(top = topPadding)
            .fillMaxWidth()
            .height(224.dp)
            .background(
                ThemeColors.tealAccent, RoundedCornerShape(16.dp)
            ), contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, end = 12.dp)
                .align(Alignment.TopStart)
                .padding(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // iconResId and nameResId must be valid drawable and string resource ids, since
            // painterResource and stringResource resolve them directly.
            val painter = painterResource(itemData.iconResId)
            Image(
                painter,
                contentDescription = "",
                contentScale = ContentScale.Fit,
                modifier = Modifier.size(24.dp),
            )
            Text(
                stringResource(itemData.nameResId),
                modifier = Modifier
                    .padding(start = 4.dp), color = ThemeColors.onPrimary, fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        // itemData.content is shown as-is in large bold text; FileMainPage uses the same string to
        // decide whether the card appears at all.
        Text(
            itemData.content,
            modifier = Modifier
                .padding(top = 10.dp, end = 12.dp).align(Alignment.TopEnd),
            color = ThemeColors.onPrimary,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
        )

        LazyRow(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .align(Alignment.Center),
        ) {
            itemLazyContent(viewModel, itemData)
        }


        // The whole bottom-width box is the tap target; the background image is stretched with
        // FillBounds to match it, and the label is drawn on top.
        Box(Modifier.align(Alignment.BottomCenter).fillMaxWidth().clickableRipple {
            itemClickAction(activity, viewModel, itemData)
        }, contentAlignment = Alignment.Center){
            Image(painterResource(R.drawable.ih),contentDescription = "", contentScale = ContentScale.FillBounds)
            Text(stringResource(R.string.p7), modifier = Modifier.padding(horizontal = 40.dp),
                    color = ThemeColors.onPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
        }

    }
}


/**
 * Loads a preview through Coil for a content URI; the loader is given VideoFrameDecoder so a video
 * URI can be drawn as a still frame.
 */
@Composable
fun VideoView(uri: Uri, modifier: Modifier) {
    val context = LocalContext.current

    // The loader is built once per composition of this view and reused across recompositions,
    // instead of being rebuilt every frame.
    val imageLoader = remember {
        ImageLoader.Builder(context)
            .components { add(VideoFrameDecoder.Factory()) }
            .build()
    }

    // Keyed on uri, so a new request is built only when a different URI is passed in.
    val request = remember(uri) {
        ImageRequest.Builder(context)
            .data(uri)
            .build()
    }

    AsyncImage(
        model = request,
        contentDescription = "Video Thumbnail",
        imageLoader = imageLoader,
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}

/**
 * Adds one 76dp rounded tile per entry of contentUriList to the enclosing LazyRow; a null entry
 * gets a generic icon instead of a preview.
 */
private fun LazyListScope.itemLazyContent(
    viewModel: MainViewModel,
    item: FileManagerFunItem
) {
    // The index is ignored, and the lambda's item parameter shadows the outer item, so inside this
    // block item is the URI entry.
    itemsIndexed(item.contentUriList) { _, item ->
        if(item != null) {
            Box(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(76.dp)
                    .background(
                        ThemeColors.darkGreen, shape = RoundedCornerShape(16.dp)
                    )
                    .clip(RoundedCornerShape(16.dp))
            ) {
                VideoView(
                    item, Modifier
                        .size(60.dp).align(Alignment.Center)
                )

                // The small overlay icon is added only when the URI's string form contains
                // "video", drawn centered over the preview.
                if (item.toString().contains("video"))
                    Image(
                        painterResource(R.drawable.sk),
                        contentDescription = "",
                        modifier = Modifier.align(Alignment.Center).size(20.dp)
                    )
            }
        }
        else
        {
            Box(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(76.dp)
                    .background(
                        ThemeColors.darkGreen, shape = RoundedCornerShape(16.dp)
                    )
                    .clip(RoundedCornerShape(16.dp))
            ) {
                // The icon comes from the media loader's current typeUri value, so every null tile
                // in every card shows the same icon for the type selected there.
                Image(
                    painter = painterResource(getFileIconRes(viewModel.mediaLoader.typeUri.value)),
                    contentDescription = "0",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(44.dp)
                )
            }
        }
    }
}

/**
 * Maps the values 1, 2 and 8 to their own drawables; any other value falls to R.drawable.si.
 * Example: getFileIconRes(8) returns R.drawable.sm, while getFileIconRes(3) returns R.drawable.si.
 */
fun getFileIconRes(resId :Int): Int {
    return when(resId){
        1 -> R.drawable.sj
        2 -> R.drawable.sl
        8 -> R.drawable.sm
        else -> R.drawable.si
    }
}
