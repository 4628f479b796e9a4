/*
 * Places four images in the caller's ConstraintLayout. A background image is pinned to the
 * parent's top, and a second image is centered over it. Two icons are anchored to the second
 * image's bottom-start and top-end corners. Only the first two images are clickable, and both open
 * GARBAGE_CLEAN through vm; a null activity makes the click do nothing. Every position chains back
 * from imgLineImg, so moving it moves the rest.
 */
package com.welrivo.smart.alban.function.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.util.compose.ComposeModifiers

// Content of the manager page's top ConstraintLayout
@Composable
internal fun ConstraintLayoutScope.ConstraintLayoutContent(
    activity: MaxCMainActivity?,
    vm: MainViewModel
) {
    // Runs on every composition, before the clickable modifiers below are built.
    ComposeModifiers.prepare()

    // There is one reference per image, and each constrainAs below binds one of them. Later
    // constraints link only to imgLineImg and topImg.
    val (imgLineImg, topImg, cleanTopContentCheck, cleanTopData) = createRefs()
    // background
    run {
        val painter = painterResource(id = R.drawable.oo)
        Image(
            modifier = ComposeModifiers.clickable(
                Modifier.constrainAs(
                    imgLineImg
                ) {
                    // Only this image is tied to the parent. Its top sits 16 dp below the parent's
                    // top, and linking both start and end centers it horizontally.
                    top.linkTo(parent.top, margin = 16.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }.fillMaxWidth(0.8888889f)
                    .aspectRatio(1f),
                onClick = {
                    if (activity != null) {
                        vm.openFunction(activity, FunctionType.GARBAGE_CLEAN)
                    }
                }
            ),
            painter = painter,
            contentDescription = "top bg"
        )
    }

    // content
    run {
        val painter = painterResource(id = R.drawable.oc)
        Image(
            modifier = ComposeModifiers.clickable(
                Modifier.constrainAs(
                    topImg
                ) {
                    // Linking all four sides to imgLineImg centers this image over the background.
                    // Because it uses the same width fraction and a square ratio, it also takes
                    // the same size.
                    top.linkTo(imgLineImg.top)
                    start.linkTo(imgLineImg.start)
                    bottom.linkTo(imgLineImg.bottom)
                    end.linkTo(imgLineImg.end)
                }.fillMaxWidth(0.8888889f)
                    .aspectRatio(1f),
                onClick = {
                    if (activity != null) {
                        vm.openFunction(activity, FunctionType.GARBAGE_CLEAN)
                    }
                }
            ),
            painter = painter,
            contentDescription = "top bg"
        )
    }

    // top icon
    run {
        val painter = painterResource(id = R.drawable.og)
        Image(
            modifier = Modifier.constrainAs(
                cleanTopContentCheck
            ) {
                // Sits 30 dp above topImg's bottom edge, aligned with its start. Unlike the two
                // images above, it has no click handler.
                bottom.linkTo(topImg.bottom, margin = 30.dp)
                start.linkTo(topImg.start)
            },
            painter = painter,
            contentDescription = "top bg"
        )
    }

    // top icon
    run {
        val painter = painterResource(id = R.drawable.of)
        Image(
            modifier = Modifier.constrainAs(
                cleanTopData
            ) {
                // Pinned to topImg's top-end corner with no margin.
                top.linkTo(topImg.top)
                end.linkTo(topImg.end)
            },
            painter = painter,
            contentDescription = "top bg"
        )
    }
}
