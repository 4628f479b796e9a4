/*
 * Builds the Compose screen shown after a clean: a background image with either an animation page
 * or a results page on top, chosen by one shared CleanAnimationStep transition. CleanResultDisplay
 * owns the step state and a finish flag. A LaunchedEffect keyed on that flag passes both to
 * cleanResultDisplayEffect, while CommonOverPage also receives the flag. Once the step reaches
 * STEP_2, the results page replaces the animation page. ResultDisplayPage and RecommendList then
 * derive their icon, header and list-item animations from the same transition, each tied to a step
 * threshold. The recommendation list comes from the view model's LiveData and may contain a native
 * ad slot.
 */
package com.welrivo.smart.alban.function.clean.result

import android.app.Activity
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.ads.NativeStyle
import com.welrivo.smart.alban.function.ads.compose.BigNativeExpressView
import com.welrivo.smart.alban.function.ads.compose.rememberExpressAds
import com.welrivo.smart.alban.function.base.FunctionType

@Composable
fun CleanResultDisplay(
    vm: ResultViewModel,
    isFromRecall: Boolean,
    thisActivity: FragmentActivity,
    functionClick: (FunctionType) -> Unit
) {

    // The starting step depends on isFromRecall: STEP_NULL when coming from recall, otherwise
    // STEP_FINISH. Within this code, only cleanResultDisplayEffect receives the writable state, so
    // later steps are set there.
    val animationStatusState = remember {
        mutableStateOf(
            if (isFromRecall) CleanAnimationStep.STEP_NULL else CleanAnimationStep.STEP_FINISH
        )
    }
    // Every animation on both pages reads this one transition, so writing a new step to
    // animationStatusState animates all of them together toward it.
    val animationStatusTransition = updateTransition(
        targetState = animationStatusState.value,
        label = "总开关"
    )
    // The flag is shared between CommonOverPage and the effect below, and its value is the
    // effect's key.
    val finishState = remember {
        mutableStateOf(false)
    }
    val scope = rememberCoroutineScope()

    // This runs on every recomposition of CleanResultDisplay, not once.
    println("CleanResultDisplay ")

    // Because the key is finishState.value, the block runs on first composition. Each time the
    // flag changes, the previous run is cancelled and the block starts again. The scope passed in
    // comes from rememberCoroutineScope, so it survives those restarts until CleanResultDisplay
    // leaves composition.
    LaunchedEffect(key1 = finishState.value, block = {
        cleanResultDisplayEffect(
            finishState = finishState,
            isFromRecall = isFromRecall,
            activity = thisActivity,
            vm = vm,
            scope = scope,
            animationStatusState = animationStatusState
        )
    })

    // FillBounds stretches the background to the full box regardless of the image's aspect ratio.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // 背景图
        Image(
            painter = painterResource(id = R.drawable.ob),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopCenter
            ) {
                // The comparison uses the steps' numeric value fields. Switching branches removes
                // the other page from composition, together with its remembered state and effects.
                if (animationStatusState.value.value >= CleanAnimationStep.STEP_2.value) { //大于等于2 进结果页
                    ResultDisplayPage(
                        transition = animationStatusTransition,
                        vm = vm,
                        functionClick = functionClick
                    )
                } else { // 小于2 进动画页
                    CommonOverPage(finishState, animationStatusTransition)
                }
            }
        }
    }
}

/**
 * Composes the full-size common_clean Lottie animation and its completion effect. The composition
 * is null until the raw resource loads. Because the effect below is keyed on it, the effect runs
 * again once the composition arrives.
 */
@Composable
fun CleaningContent(cleanLottieFinish: MutableState<Boolean>) {

    // 清理动画
    val scanRowAnim by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.common_clean))

    // With iterations = 1 and restartOnPlay = false, progress goes from 0 to 1 a single time.
    val lottieProgress = animateLottieCompositionAsState(
        composition = scanRowAnim,
        isPlaying = true,
        restartOnPlay = false,
        iterations = 1
    )

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Progress is passed as a lambda, so it is read when the animation draws rather than when
        // this function composes. aspectRatio(1.0f) makes the animation a square as wide as the
        // screen.
        LottieAnimation(
            composition = scanRowAnim,
            progress = { lottieProgress.progress },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 30.dp)
                .aspectRatio(1.0f)
        )
    }

    LaunchedEffect(key1 = scanRowAnim) {
        // This receives the possibly null composition together with the flag that it may set.
        cleaningContentEffect(
            lottieFinishState = cleanLottieFinish,
            scanRowAnim = scanRowAnim
        )
    }
}

@Composable
fun CommonOverPage(
    lottieFinishState: MutableState<Boolean>,
    transition: Transition<CleanAnimationStep>
) {
    // rememberUpdatedState keeps a stable holder whose value is always the latest transition
    // passed in.
    val transitionState = rememberUpdatedState(newValue = transition)

    BoxWithConstraints(
        modifier = Modifier.fillMaxSize()
    ) {
        commonOverPageContent(
            lottieFinishState = lottieFinishState,
            transition = transitionState
        )
    }
}

/**
 * 推荐列表
 * */
@Composable
fun RecommendList(
    transition: Transition<CleanAnimationStep>,
    vm: ResultViewModel,
    functionClick: (FunctionType) -> Unit
) {
    val transitionState = rememberUpdatedState(newValue = transition)
    // Because the initial value is an empty list, no items are drawn until the LiveData emits.
    val recommendList = vm.recommendListData.observeAsState(initial = emptyList())
    val context = LocalContext.current

    // The effect is keyed on vm, so it runs once per view model instance, not on every
    // recomposition.
    LaunchedEffect(key1 = vm, block = {
        recommendListEffect(vm, context)
    })

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.Top
    ) { // recommend
        // The ad id is "main_" followed by the function type's resultNative config.
        val id = "main_" + vm.functionType.adConfig.resultNative
        val compose = LocalContext.current
        // The cast requires the composition's context to be an Activity; any other context throws
        // ClassCastException here.
        val nativeAd = rememberExpressAds(
            id,
            compose as Activity,
            style = NativeStyle.CUSTOM_CORNER
        )
        // can is false while the ad is on its blacklist, which hides every ad slot in the list.
        val can = nativeAd.isOnTheBlackList.value.not()
        recommendList.value.forEachIndexed { index, recommend ->
            val state = transitionState.value
            // Each item gets its own float animation with an index-specific spec from
            // thisAnimateAble(index). The target is 1 from STEP_4 onward and 0 before it.
            val itemAnimationValue = state.animateFloat(
                transitionSpec = thisAnimateAble(index),
                label = "item animation"
            ) { if (it.value >= CleanAnimationStep.STEP_4.value) 1f else 0f }
            // An entry whose type is FunctionType.NULL marks the position of the native ad rather
            // than a function.
            if (recommend.recommendType == FunctionType.NULL) {
                if (can) {
                    // The offset is (value - 1) * 40 dp. At 0 the item sits 40 dp higher and is
                    // transparent, at 0.5 it is 20 dp higher and half visible, and at 1 it rests
                    // in place.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                            .alpha(itemAnimationValue.value)
                            .offset(y = ((itemAnimationValue.value - 1) * 40).dp),
                        verticalArrangement = Arrangement.Top
                    ) {
                        BigNativeExpressView(nativeAd, Modifier)
                    }
                }
            } else {
                RecommendItemView(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .alpha(itemAnimationValue.value)
                        .offset(y = ((itemAnimationValue.value - 1) * 40).dp),
                    info = recommend,
                    onClick = { functionClick(it) }
                )
            }
            // The spacer follows every entry, including an ad slot left empty because can is
            // false.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * 结果页展示
 * */
@Composable
fun ResultDisplayPage(
    transition: Transition<CleanAnimationStep>,
    vm: ResultViewModel,
    functionClick: (FunctionType) -> Unit
) {
    /**
     * 顶部图标放大
     * */
    val topIconScaleValue = transition.animateFloat(
        transitionSpec = topIconScaleSpec(),
        label = "顶部图标放大动画"
    ) { if (it.value >= CleanAnimationStep.STEP_2.value) 1f else 0f }

    /**
     * 顶部文本出现
     * */
    val topTextAlpha = transition.animateFloat(
        transitionSpec = topTextAlphaSpec(),
        label = "顶部文本渐变动画"
    ) { if (it.value >= CleanAnimationStep.STEP_3.value) 1f else 0f }

    //        顶部文本上下移动
    val topTextOffsetY = transition.animateDp(
        transitionSpec = topTextOffsetYSpec(),
        label = "顶部文本位移动画"
    ) { if (it.value >= CleanAnimationStep.STEP_3.value) 0.dp else (-42).dp }

    // The header animations come from the shared transition. The icon scale goes from 0 to 1 once
    // the step reaches STEP_2. The text alpha goes from 0 to 1, and its offset from -42 dp to 0,
    // once the step reaches STEP_3. The whole page scrolls vertically.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(state = rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) { // head
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // scale() works around the centre, so at 0 the 60 dp icon is invisible and it grows
            // outward to full size.
            Image(
                painter = painterResource(id = R.drawable.j3),
                contentDescription = "top_img",
                modifier = Modifier
                    .padding(top = 12.dp)
                    .size(60.dp)
                    .scale(topIconScaleValue.value),
                contentScale = ContentScale.FillBounds
            )

            // The header fades in and slides down from 42 dp above its resting place, each motion
            // using its own spec.
            Header(
                modifier = Modifier
                    .padding(start = 16.dp, top = 6.dp, end = 16.dp)
                    .alpha(topTextAlpha.value)
                    .offset(y = topTextOffsetY.value),
                vm = vm
            )

        } //head

        // The list receives the same transition, so its items animate when the step reaches
        // STEP_4.
        RecommendList(
            transition = transition,
            vm = vm,
            functionClick = functionClick
        )

    }
}
