/*
 * Shows a dialog whose Compose content is a centred, rounded card holding a title and a gradient
 * button. onCreate sets the dialog style first, then onCreateView returns a ComposeView that
 * renders EmptyFilesContent. The only interaction is a tap on the button, which is passed to the
 * listener field along with the dialog itself. If no listener has been set, the tap does nothing.
 */
package com.welrivo.smart.alban.function.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.theme.ThemeColors

/**
 * Nowhere in this class is dismiss called, so closing the dialog is left to whatever handles the
 * button click.
 */
class EmptyFilesDialog : DialogFragment() {

    /**
     * This is a plain field and is not saved in the Bundle. After the fragment is recreated it
     * starts as null, and taps are ignored until a caller assigns it again.
     */
    var listener: DialogListener? = null

    /**
     * The click lambda reads listener only when the tap happens, not at composition. A listener
     * assigned after the dialog is shown still receives the click.
     */
    @Composable
    fun EmptyFilesContent() {
        // 全屏Box，内含中间的卡片
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // 主卡片
            Column(
                modifier = Modifier
                    .padding(horizontal = 14.dp)
                    .fillMaxWidth()
                    .background(
                        color = ThemeColors.tealAccent,
                        shape = RoundedCornerShape(16.dp)
                    ),
                verticalArrangement = Arrangement.Top
            ) {
                // 标题文本
                Text(
                    text = stringResource(R.string.er),
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .padding(horizontal = 20.dp),
                    color = ThemeColors.onPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 32.sp
                )
                // 按钮
                Box(
                    modifier = Modifier
                        .padding(top = 48.dp, bottom = 20.dp)
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                        .height(48.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFFFC35FC),
                                    Color(0xFF533CFF),
                                    Color(0xFF32DDFF)
                                )
                            ),
                            shape = RoundedCornerShape(24.dp)
                        )
                        .clickable { listener?.onEmptyFilesClick(this@EmptyFilesDialog) },
                    contentAlignment = Alignment.Center
                ) {
                    // This is the button label. The 48dp box has a 24dp corner radius, which is
                    // half its height, so both ends are fully rounded.
                    Text(
                        text = stringResource(R.string.be),
                        color = ThemeColors.onPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is passed here because DialogFragment applies it when it builds the Dialog,
        // which happens after onCreate but before the view is created.
        setStyle(STYLE_NORMAL, R.style.d)
    }

    /**
     * The returned view becomes the dialog's content. The outer Box's fillMaxSize fills the dialog
     * window, and the card is centred in it with a 14dp margin on each side.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 创建ComposeView并设置Compose内容
        return ComposeView(requireContext()).apply {
            // requireContext is valid at this point because onCreateView runs only after the
            // fragment is attached.
            setContent {
                EmptyFilesContent()
            }
        }
    }
}
