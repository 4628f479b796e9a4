/*
 * Compose UI for the clean-result screen. Header picks either an empty notification state or
 * CommonHeader, which chooses one of several header layouts from the runtime type of
 * ResultViewModel.header. Under a text header it adds a gradient button that opens a screen chosen
 * by functionType and then finishes the current activity. RecommendItemView draws a card for one
 * RecommendInfo and passes its recommendType to the caller's callback. The private factories at
 * the bottom build the click handlers as lambdas that close over their arguments.
 */
package com.welrivo.smart.alban.function.clean.result

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.theme.ThemeColors
import com.welrivo.smart.alban.function.util.AppUtil
import com.welrivo.smart.alban.function.util.compose.onTap
import com.welrivo.smart.alban.function.files.ui.MaxCFileManagerActivity
import com.welrivo.smart.alban.function.files.ui.MaxCFileManagerDuplicateFileActivity
import com.welrivo.smart.alban.function.photoprivacy.MaxCPhotoPrivacyActivity
import com.welrivo.smart.alban.function.similarphoto.MaxCSimilarPhotoActivity

@Composable
fun CommonHeader(modifier: Modifier, vm: ResultViewModel) {
    println("vm.data CommonHeader $vm")
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {

        // Any header type not matched above falls back to the plain HeaderStyle1 title.
        when (val header = vm.header) {
            is CleanResultSizedHeader -> HeaderStyle2(header)
            is CleanResultCountHeader -> HeaderStyle5(header)
            is CleanResultNumberHeader -> HeaderStyle3(header)
            is CleanResultTextHeader -> HeaderStyle4(header)
            is CleanResultRecallHeader -> NotificationDataCleanHeader(header)
            else -> HeaderStyle1()
        }
        // The continue button appears only under a text header, and where it leads depends only on
        // vm.functionType.
        if (vm.header is CleanResultTextHeader) ContinueFileManager(vm)
    }
}

@Composable
fun ContinueFileManager(vm: ResultViewModel) {
    // The cast throws ClassCastException when the composition's context is not itself a
    // FragmentActivity, for example a ContextWrapper around one.
    val activity = LocalContext.current as FragmentActivity
    // continueFileManagerAction is called during composition and only returns the lambda, so
    // navigation happens on click, not on recomposition.
    Box(Modifier
        .padding(top = 12.dp, bottom = 4.dp)
        .padding(horizontal = 16.dp)
        .fillMaxWidth()
        .height(48.dp)
        .background(Brush.horizontalGradient(listOf(Color(0xFFFC35FC), Color(0xFF533CFF), Color(0xFF32DDFF))), RoundedCornerShape(24.dp))
        .clickable(onClick = continueFileManagerAction(vm, activity)), Alignment.Center
    ) {
        Text(stringResource(R.string.cv), color = ThemeColors.onPrimary, fontSize = 18.sp, fontWeight = FontWeight(500), textAlign = TextAlign.Center)
    }
}

@Composable
fun Header(modifier: Modifier, vm: ResultViewModel) {
    println("vm.data Header $vm")
    // A recall header with titleResId of 0 or below, such as the default
    // CleanResultRecallHeader(0), shows the empty state. With titleResId 3 the header goes through
    // CommonHeader to NotificationDataCleanHeader and shows the text "3".
    when (val header = vm.header) {
        is CleanResultRecallHeader -> {
            // Nothing was cleaned: show the empty state instead of the counter
            if (header.titleResId > 0) {
                CommonHeader(modifier, vm)
            } else {
                NotificationEmptyCleanHeader()
            }
        }

        else -> {
            CommonHeader(modifier, vm)
        }
    }


}

@Composable
fun HeaderStyle1() {
    Text(
        stringResource(R.string.a3),
        modifier = Modifier.padding(top = 12.dp),
        color = Color.White,
        fontSize = 24.sp,
        fontWeight = FontWeight(500),
        textAlign = TextAlign.Center
    )
}

@Composable
fun HeaderStyle2(data: CleanResultSizedHeader) {
    // The first part of the split is drawn in a large font and the second sits beside it, aligned
    // to the bottom. A null part shows as empty text, and indexing throws if fewer than two parts
    // come back.
    val ss = AppUtil.splitSizeDecimal(data.bytes, false)
    Column(Modifier.padding(top = 12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(verticalAlignment = Alignment.Bottom) {
            Text(
                ss[0] ?: "", color = Color.White, fontSize = 46.sp, fontWeight = FontWeight(700), textAlign = TextAlign.Center
            )
            Text(
                ss[1] ?: "",
                modifier = Modifier.padding(start = 8.dp, bottom = 8.dp),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center
            )
        }
        // data.count is passed to stringResource, so it must be a string resource id, not a
        // number.
        Text(
            stringResource(data.count),
            modifier = Modifier.padding(top = 0.dp),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun HeaderStyle3(data: CleanResultNumberHeader) {
    Column(Modifier.padding(top = 12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(data.number, color = Color.White, fontSize = 46.sp, fontWeight = FontWeight(500), textAlign = TextAlign.Center)
        Text(
            stringResource(data.count),
            color = Color(0xA5FFFFFF),
            fontSize = 12.sp,
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun HeaderStyle4(data: CleanResultTextHeader) {
    Column(Modifier.padding(top = 12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // TextUtils.isEmpty also covers null, so a missing or empty text leaves only the count
        // line.
        if (!TextUtils.isEmpty(data.text)) {
            Text(data.text, color = Color.White, fontSize = 24.sp, fontWeight = FontWeight(500), textAlign = TextAlign.Center)
        }
        Text(
            stringResource(data.count),
            color = Color.White,
            fontSize = 24.sp,
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun HeaderStyle5(data: CleanResultCountHeader) {
    Column(Modifier.padding(top = 12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // Here count is shown as its decimal digits, while size is passed to stringResource and so
        // must be a string resource id.
        Text(data.count.toString(), color = Color.White, fontSize = 24.sp, fontWeight = FontWeight(500), textAlign = TextAlign.Center)
        Text(
            stringResource(data.size),
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun NotificationDataCleanHeader(data: CleanResultRecallHeader = CleanResultRecallHeader(0)) {
    Column(Modifier.padding(top = 12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // titleResId is shown as a number rather than looked up as a resource. When reached
        // through Header it is always above zero.
        Text(data.titleResId.toString(), color = Color.White, fontSize = 46.sp, fontWeight = FontWeight(500), textAlign = TextAlign.Center)
        Text(
            stringResource(R.string.kl),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun NotificationEmptyCleanHeader() {
    Column(Modifier.fillMaxWidth().padding(bottom = 40.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            stringResource(R.string.kd), modifier = Modifier.padding(horizontal = 30.dp).padding(top = 22.dp),
            color = Color(0XFFFFFFFF), fontSize = 18.sp, fontWeight = FontWeight(400), textAlign = TextAlign.Center
        )
    }
}

/**
 * The default arguments describe a garbage-clean card, so the composable can be called with no
 * arguments at all.
 */
@Composable
fun RecommendItemView(
    modifier: Modifier = Modifier, info: RecommendInfo = RecommendInfo(
        R.drawable.mx, R.string.m_, R.string.ma, R.string.m5, FunctionType.GARBAGE_CLEAN
    ), onClick: (FunctionType) -> Unit = {}
) {
    // One value sets both the corner radius and the inner padding, so the content is inset by as
    // much as the corners curve.
    val cornerDp = 16
    val source = remember { MutableInteractionSource() }
    // A null indication turns off the press ripple on the whole card. The interaction source is
    // remembered so it survives recomposition.
    Column(
        modifier
            .background(Color(0xFF292F3D), RoundedCornerShape(cornerDp.dp))
            .clickable(source, null, onClick = recommendClickAction(onClick, info))
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = cornerDp.dp)
                .padding(top = cornerDp.dp),
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painterResource(info.iconResId), "",
                modifier = Modifier.size(44.dp)
            )
            // weight(1f) gives the text column the width left over after the 44dp icon and its
            // padding.
            Column(
                Modifier
                    .padding(horizontal = 10.dp)
                    .weight(1f)
            ) {
                Text(
                    stringResource(info.titleResId), color = Color.White, fontSize = 20.sp,
                    fontWeight = FontWeight(500), textAlign = TextAlign.Start
                )
                Text(
                    stringResource(info.contentResId),
                    modifier = Modifier.padding(top = 8.dp),
                    color = Color(0xCCFFFFFF),
                    fontSize = 11.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Start,
                    lineHeight = 16.sp
                )
            }
        }
        // The action area is at least 72dp tall, and its onTap builds the same callback as the
        // card's clickable.
        Box(Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .defaultMinSize(minWidth = 336.dp, minHeight = 72.dp)
            .onTap(recommendClickAction(onClick, info)), Alignment.Center
        ) {
            // The image is drawn first so that the label stacks on top of it inside the Box.
            Image(painterResource(R.drawable.ii), "", modifier = Modifier.fillMaxWidth())
            Text(stringResource(info.actionBtnResId), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
    }
}
private val noOpFunctionTypeCallback: (FunctionType) -> Unit = {}

/**
 * Function types other than the three listed open the general file manager with functionType as
 * the page to show. Branches whose start call takes a path pass "finish". On every branch
 * activity.finish() runs after the start call, so this screen leaves the back stack instead of
 * staying under the next one.
 */
private fun continueFileManagerAction(
    viewModel: ResultViewModel,
    activity: FragmentActivity,
): () -> Unit =  {
    when (viewModel.functionType) {
        FunctionType.FILE_MANAGER_DUPLICATE -> {
            MaxCFileManagerDuplicateFileActivity.start(activity, "finish", viewModel.isFromRecommend)
        }
        FunctionType.SIMILAR_PHOTO -> {
            MaxCSimilarPhotoActivity.start(activity)
        }
        FunctionType.PHOTO_PRIVACY -> {
            MaxCPhotoPrivacyActivity.start(activity, "finish", viewModel.isFromRecall, viewModel.isFromRecommend)
        }
        else -> {
            MaxCFileManagerActivity.start(
                activity = activity,
                showPage = viewModel.functionType,
                showFilePath="finish",
                fromNotification =viewModel.isFromRecall,
                isAntivirusFromRecommend = viewModel.isFromRecommend
            )
        }
    }
    activity.finish()
}

/**
 * A new lambda is built on each call, and it gives the callback only the item's recommendType.
 */
private fun recommendClickAction(
    onRecommendItemClick: (FunctionType) -> Unit,
    recommended: RecommendInfo
):() -> Unit = {
    onRecommendItemClick(
        recommended.recommendType
    )
}
