/*
 * Preview content that stacks a labelled big and a labelled small native express view in a Column,
 * each with horizontal padding and the same tinted background.
 */
package com.welrivo.smart.alban.function.ads.compose

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.welrivo.smart.alban.function.theme.ThemeColors

internal class PreviewBitNativeExpressViewLambda2(
) {
    @Composable
    fun invoke() {
      // Built once and appended to both previews after their own padding.
      val modifier = Modifier
        .background(
          Color(
            0x0A000000
          )
        )
      Column {
        // A directly constructed Activity, shared by both previews, each of which also gets an
        // empty page name.
        val activity = Activity()
        Text(
          text = "big preview",
          color = ThemeColors.outlineSoft
        )
        // Padding is applied before the background, so the tint covers only the area inside the
        // 16.dp horizontal inset.
        BigNativeExpressView("", activity, Modifier.padding(horizontal = 16.dp).then(modifier))
        Text(
          text = "small preview",
          color = ThemeColors.outlineSoft
        )
        SmallNativeExpressView("", activity, Modifier.padding(horizontal = 16.dp).then(modifier))
      }
    }
  }
