/*
 * Builds the cleaning-result screen in Compose. A completion Lottie plays, then slides up, shrinks
 * and fades out, while a staggered list of recommended functions fades in. CleanResultDisplay owns
 * one Transition over CleanAnimationStep and a boolean flag. CommonOverPage sets the flag once its
 * Lottie's duration plus 500 ms has passed. The flag change calls
 * CleanResultLauncher.launchWithAds, whose callback steps the transition from STEP_1 to
 * STEP_FINISH. Every animated value compares the target step's numeric value with STEP_1 or
 * STEP_3, so both pages follow the same timeline without sharing other state.
 */
package com.welrivo.smart.alban.function.clean.result

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.FunctionType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Plays the completion Lottie once and sets cleanLottieFinish to true after the composition's
 * duration in milliseconds; nothing else reads or resets the flag here.
 */
@Composable
fun CleaningContent(
    cleanLottieFinish: MutableState<Boolean>,
) {

    val composition = rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.common_over)
    )
    // With default arguments the animation starts playing as soon as the composition loads and
    // runs one iteration.
    val progress by animateLottieCompositionAsState(composition.value)

    Box {
        LottieAnimation(
            composition = composition.value,
            progress = { progress }
        )
    }

    // 启动动画完成监听
    LaunchedEffect(composition.value) {
        // 等待动画完成
        val animationDuration =
            composition.value?.duration?.toLong()
                ?: 2000L  // fallback to 2s if composition is null

        // The composition is null on the first pass, so this effect starts with the 2000 ms
        // fallback. When the composition loads, the key changes, the effect restarts and the first
        // delay is cancelled, unless loading took longer than 2 s and the flag was already set.
        delay(animationDuration)
        cleanLottieFinish.value = true
    }
}


/**
 * Draws the completion Lottie and a caption, then moves them out of the way when the shared
 * transition reaches STEP_1 or later. It also signals lottieFinishState, which is what lets the
 * caller advance that transition.
 */
@Composable
fun CommonOverPage(
    lottieFinishState: MutableState<Boolean>,
    transition: Transition<CleanAnimationStep>,
) {
    // Keeps the animateDp/animateFloat calls below bound to the latest Transition instance passed
    // in.
    val thisTransition by rememberUpdatedState(transition)
    BoxWithConstraints(
        modifier = Modifier
    ) {
        // maxHeight is in dp, so this is a plain dp number, not pixels.
        val maxHeightValue = maxHeight.value
        // 定义动画时间
        val animatedDuration = 500
        // 计算移动距离，假设需要等于上半部分的高度的距离
        val animationTopDistance = (maxHeightValue / 2F - 42F).dp

        // 清理lottie位移的动画
        val lottieOffsetY by thisTransition.animateDp(
            transitionSpec = { tween(animatedDuration, 0) },
            label = "清理lottie的位移"
        ) { value ->
            if (value.value >= CleanAnimationStep.STEP_1.value) {
                // 从0到上一段的据顶部的高度的负值
                -animationTopDistance
            } else {
                // 负值到0
                0.dp
            }
        }

        // 清理lottie大小
        val lottieScale by thisTransition.animateFloat(
            transitionSpec = { tween(animatedDuration, 0) },
            label = "清理lottie大小"
        ) { value ->
            if (value.value >= CleanAnimationStep.STEP_1.value) {
                // At STEP_1 and later the Lottie shrinks to 30% while it moves up and fades, all
                // with the same 500 ms tween.
                0.3F
            } else {
                1F
            }
        }

        // 清理lottie透明度
        val lottieAlpha by thisTransition.animateFloat(
            transitionSpec = { tween(animatedDuration, 0) },
            label = "清理lottie透明度"
        ) { value ->
            if (value.value >= CleanAnimationStep.STEP_1.value) {
                0F
            } else {
                1F
            }
        }

        // 清理文案透明度
        val textAlpha by thisTransition.animateFloat(
            transitionSpec = { tween(animatedDuration, 0) },
            label = "清理文案透明度"
        ) { value ->
            if (value.value >= CleanAnimationStep.STEP_1.value) {
                0F
            } else {
                1F
            }
        }

        // This is a separate composition load and progress state from CleaningContent; both use
        // R.raw.common_over.
        val composition = rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(R.raw.common_over)
        )
        // restartOnPlay = false keeps progress at its end after the single iteration instead of
        // replaying when isPlaying is evaluated again.
        val progress by animateLottieCompositionAsState(
            composition.value,
            isPlaying = true,
            restartOnPlay = false,
            iterations = 1
        )
        println("lottieOffsetY: $lottieOffsetY lottieScale: $lottieScale lottieAlpha:$lottieAlpha")
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .offset(y = lottieOffsetY)
                .scale(lottieScale)
                .alpha(lottieAlpha)
        ) {
            LottieAnimation(
                composition = composition.value,
                progress = { progress }
            )
        }

        // 启动动画完成监听
        LaunchedEffect(composition.value) {
            // 等待动画完成
            val animationDuration = composition.value?.duration?.plus(animatedDuration)
                ?: 2000f  // fallback to 2s if composition is null
            // Waits the Lottie duration plus the 500 ms move animation. For a 1500 ms composition
            // that is 2000 ms. The same null-then-restart behaviour as CleaningContent applies
            // because the effect is keyed on composition.value.
            delay(animationDuration.toLong())
            lottieFinishState.value = true
        }


        // Anchored to the bottom of the constraints box and faded by textAlpha, so it disappears
        // together with the Lottie at STEP_1.
        Text(
            text = "Cleaning completed",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 70.dp)
                .alpha(textAlpha),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )

    }
}


/**
 * Fills the view model's recommendListData and renders each entry. Every row fades from 0 to 1
 * once the transition targets STEP_3 or later.
 */
@Composable
fun RecommendList(
    transition: Transition<CleanAnimationStep>,
    vm: ResultViewModel,
    functionClick: (FunctionType) -> Unit
) {
    val context = LocalContext.current
    // Keyed on Unit, so the list is rebuilt and reshuffled only when this composable enters
    // composition, not on recomposition.
    LaunchedEffect(Unit) {
        vm.recommendListData.postValue(recommendListItems(context, vm.functionType))
    }

    // Starts empty until the posted value arrives on the main thread, so the first frames render
    // no rows.
    val recommendList by vm.recommendListData.observeAsState(emptyList())
    Column {
        // The fade-in delay grows by 200 ms per row: index 0 starts at 0 ms, index 1 at 200 ms,
        // index 2 at 400 ms, each lasting 200 ms.
        recommendList.forEachIndexed { index, item ->
            // 每项依次延迟出现
            val thisAnimateAble by transition.animateFloat(
                transitionSpec = { tween(durationMillis = 200, delayMillis = index * 200) }
            ) { value ->
                if (value.value >= CleanAnimationStep.STEP_3.value) 1f else 0F
            }
            RecommendItem(item, Modifier.alpha(thisAnimateAble)) {
                functionClick(it)
            }
        }
    }
}





/**
 * Defines the top icon scale and top text alpha/offset targets. Each is 1f, 1f and 0.dp at STEP_1
 * or later, otherwise 0f, 0f and 12.dp. It then delegates the list to RecommendList.
 */
@Composable
fun ResultDisplayPage(
    transition: Transition<CleanAnimationStep>,
    vm: ResultViewModel,
    functionClick: (FunctionType) -> Unit
) {
    // Top Icon 放大效果 - 在STEP_1时显示
    val topIconScale by transition.animateFloat(
        transitionSpec = { tween(durationMillis = 300, delayMillis = 0) },
        label = "topIconScale"
    ) { value ->
        if (value.value >= CleanAnimationStep.STEP_1.value) 1f else 0F
    }

    // 顶部文案透明度动画
    val topTextAlpha by transition.animateFloat(
        transitionSpec = { tween(durationMillis = 200, delayMillis = 0) },
        label = "topTextAlpha"
    ) { value ->
        if (value.value >= CleanAnimationStep.STEP_1.value) 1f else 0F
    }

    // 顶部文案 offsetY 动画
    val topTextOffsetY by transition.animateDp(
        transitionSpec = { tween(durationMillis = 200, delayMillis = 0) },
        label = "topTextOffsetY"
    ) { value ->
        if (value.value >= CleanAnimationStep.STEP_1.value) 0.dp else 12.dp
    }

    RecommendList(transition, vm, functionClick)
}

// 辅助函数：生成推荐列表
private fun recommendListItems(context: Context, currentType: FunctionType): List<RecommendInfo> {
    val baseItems = buildList {
        add(RecommendInfo(R.drawable.mx, R.string.m_, R.string.ma, R.string.m4,FunctionType.GARBAGE_CLEAN))
        // 检查WhatsApp是否已安装后再决定是否添加
        if (isPackageInstalled(context, "com.whatsapp")) {
            add(RecommendInfo(R.drawable.n0, R.string.pl, R.string.mi, R.string.m4,FunctionType.WHAT_APPS_CLEAN))
        }
        // 检查TikTok是否已安装后再决定是否添加
        val isTikTokInstalled = isPackageInstalled(context, "com.ss.android.ugc.trill") || 
                                isPackageInstalled(context, "com.zhiliaoapp.musically")
        if (isTikTokInstalled) {
            add(RecommendInfo(R.drawable.mz, R.string.on, R.string.mg, R.string.m4,FunctionType.TIKTOK_CLEAN))
        }
        add(RecommendInfo(R.drawable.my, R.string.ki, R.string.md, R.string.m4,FunctionType.NOTIFY_CLEAN))
        add(RecommendInfo(R.drawable.lp, R.string.m9, R.string.mc, R.string.m6,FunctionType.FLOW_MONITOR))
    }.filter {
        it.recommendType != currentType
    }.shuffled()
    // coerceAtMost guards against fewer than two candidates. With one candidate this takes just
    // that one; with zero it takes none.
    val baseList = baseItems.subList(0, 2.coerceAtMost(baseItems.size))
    val recommendList = baseList.toMutableList()
    if (recommendList.isNotEmpty()){
        // Index 1 is valid for any non-empty list. Two items become [a, placeholder, b] and one
        // item becomes [a, placeholder]. An empty list stays empty because insertion at index 1
        // would throw.
        recommendList.add(1,RecommendInfo(0, 0, 0, 0,FunctionType.NULL))
    }
    return recommendList
}

// 辅助函数：检查应用是否已安装
private fun isPackageInstalled(context: Context, packageName: String): Boolean {
    val packageManager = context.packageManager ?: return false
    return try {
        // getPackageInfo throws NameNotFoundException when the package is not found. Only that
        // exception maps to false; any other exception propagates.
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}


/**
 * Root of the result screen. It holds the finish flag written by CommonOverPage and the step state
 * that drives the single Transition shared by both children.
 */
@Composable
fun CleanResultDisplay(
    vm: ResultViewModel,
    showAnimation: Boolean,
    thisActivity: FragmentActivity,
    functionClick: (FunctionType) -> Unit
) {
    val scope  = rememberCoroutineScope()
    val lottieFinishState = remember { mutableStateOf(false) }
    // 初始为第一个动画步骤
    val animateState = remember { mutableStateOf(CleanAnimationStep.values().first()) }
    // Every animated value in this file is derived from this one Transition. Changing
    // animateState.value is the only way the screen moves between steps.
    val transition = updateTransition(targetState = animateState.value)

    LaunchedEffect(lottieFinishState.value) {
        // When showAnimation is false, nothing here advances animateState, so the transition stays
        // at its first step.
        if (lottieFinishState.value && showAnimation) {
            // The step sequence runs only inside this callback. Until launchWithAds invokes it,
            // the completion Lottie stays visible and the list stays hidden.
            CleanResultLauncher.launchWithAds(thisActivity, vm.functionType) {
                // 回调后启动界面动画
                scope.launch {
                    // Cumulative timeline after the callback: STEP_1 at 0 ms, STEP_2 at 500 ms,
                    // STEP_3 at 800 ms, STEP_4 at 1050 ms and STEP_FINISH at 1550 ms. The scope
                    // comes from rememberCoroutineScope, so the sequence is cancelled if this
                    // composable leaves composition.
                    animateState.value = CleanAnimationStep.STEP_1
                    delay(500)
                    animateState.value = CleanAnimationStep.STEP_2
                    delay(300)
                    animateState.value = CleanAnimationStep.STEP_3
                    delay(200)
                    delay(50)
                    animateState.value = CleanAnimationStep.STEP_4
                    delay(500)
                    animateState.value = CleanAnimationStep.STEP_FINISH

                }
            }
        }
    }

    // Later children of a Box draw on top, so the result page is layered over the completion page.
    Box {
        CommonOverPage(lottieFinishState, transition)
        ResultDisplayPage(transition, vm, functionClick)
    }
}
