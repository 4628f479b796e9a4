/*
 * Builds a full-screen Compose page on the primary theme colour, with a top text button and one
 * tappable row that opens this app's details screen in system Settings. ContentWidget reads
 * toggleState from PermissionManagerViewModel during composition, so a change to that state
 * recomposes the row and swaps its trailing icon.
 */
package com.welrivo.smart.alban.function.main

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity

import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.theme.ThemeColors
import com.welrivo.smart.alban.function.util.compose.BgSelector
import com.welrivo.smart.alban.function.util.compose.ModifierBg
import com.welrivo.smart.alban.function.util.compose.pressable
import com.welrivo.smart.alban.function.util.compose.spacer
import com.welrivo.smart.alban.function.util.compose.textButton

class PermissionManagerPage {

    /**
     * Lays the page out top-down: spacer, a text button that forwards to onClick, a 20dp gap, then
     * the single row. The activity is used to launch the settings intent and to supply its own
     * package name.
     */
    @Composable
    fun ContentWidget(
        onClick: () -> Unit = {},
        viewModel: PermissionManagerViewModel,
        activity: FragmentActivity,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.primary)
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top

            ) {
                spacer()
                textButton(text = R.string.ld, onClick = { onClick() })

                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp))

                // toggleState must hold a non-null value here, because the !! throws during
                // composition otherwise; its initial false selects R.drawable.iu.
                FuncItem(
                    R.string.o5,
                    viewModel.toggleState.value!!
                ) {
                    // The "package" scheme with this app's package name forms the data URI that
                    // ACTION_APPLICATION_DETAILS_SETTINGS needs to show this app's own details
                    // page.
                    activity.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.packageName, null)
                        )
                    )
                }
            }
        }
    }

    /**
     * Draws one full-width, 56dp-high row; needStorage picks one of two trailing icons, and click
     * runs when the row is pressed.
     */
    @Composable
    fun FuncItem(
        contentResId: Int,
        needStorage: Boolean = false,
        click: () -> Unit,
    ) {
        // Each ModifierBg takes the packed value of a Compose Color, converted to Long; the
        // selector is handed to pressable below.
        val backgroundSelector = BgSelector(
            ModifierBg(Color(0x6BD8D8D8).value.toLong()),
            ModifierBg(Color.Transparent.value.toLong())
        )
        // The clip comes before background and pressable, so the teal fill and the pressed
        // background stay inside the 16dp rounded corners. The padding comes before the clip, so
        // its 12dp bottom gap stays outside the coloured area.
        val itemMod = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 12.dp)
            .height(56.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(ThemeColors.tealAccent)
            .pressable(background = backgroundSelector, onClick = { click() })

        Box(
            modifier = itemMod,
        ) {
            Text(
                text = stringResource(contentResId),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterStart)
                    .padding(start = 16.dp, top = 0.dp, end = 12.dp, bottom = 0.dp),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start
            )
            // A true needStorage shows R.drawable.iv, otherwise R.drawable.iu; the 16dp end inset
            // mirrors the text's start inset.
            Image(
                painter = painterResource(if (needStorage) R.drawable.iv else R.drawable.iu),
                contentDescription = "",
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.CenterEnd)
                    .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
            )
        }
    }
}
