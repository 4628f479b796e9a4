/*
 * Shows a dialog whose content is a Compose layout: a rounded card holding a message and a
 * gradient button, with an image overlapping the card's top edge. onCreate applies the window
 * style first, then onCreateView hosts NotificationContent in a ComposeView. The button's click
 * handler is a NotificationAllowAction built with this dialog. createAppSettingsIntent resolves an
 * intent for the app's notification settings, falls back to the app details screen, and returns
 * null if the fragment is detached or neither screen resolves.
 */
package com.welrivo.smart.alban.function.dialog

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.theme.ThemeColors

/**
 * 引导开启通知权限对话框
 */
class NotificationPermissionDialog : DialogFragment() {
    /**
     * 初始化并设置外观样式
     *
     * @param savedInstanceState 状态持久化包
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if called before the dialog is built in onCreateDialog, which
        // is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.d)
    }

    /**
     * 创建用于渲染UI内容的组件视图
     *
     * @param inflater 布局填充器
     * @param container 父容器
     * @param savedInstanceState 状态持久化包
     * @return 承载Compose内容的ComposeView
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): android.view.View {
        // requireContext cannot throw here, because onCreateView only runs while the fragment is
        // attached.
        return androidx.compose.ui.platform.ComposeView(requireContext()).apply {
            setContent {
                NotificationContent()
            }
        }
    }

    /**
     * 弹窗主体内容：顶部图片、提示文案和按钮
     */
    @Composable
    fun NotificationContent() {
        // The outer Box fills the dialog window and centers the card-and-image group inside it.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The inner Box wraps its children, so its height is the larger of the card and the
            // 152dp image. The image is pinned to the top and shifted up 50dp, so it spans from
            // -50dp to 102dp and overlaps the card's top area.
            Box {
                Column(
                    modifier =
                        Modifier
                            .padding(horizontal = 14.dp)
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .background(
                                color = ThemeColors.tealAccent,
                                shape = RoundedCornerShape(16.dp),
                            ),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // The 100dp top padding starts the message at about the image's lower edge
                    // (102dp), so the text is not hidden under the image.
                    Text(
                        text = stringResource(R.string.kg),
                        modifier =
                            Modifier
                                .padding(top = 100.dp)
                                .padding(horizontal = 20.dp),
                        color = ThemeColors.onPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp,
                    )
                    // Modifier order matters here. The padding comes before the background, so the
                    // gradient fills only the 48dp pill inside the padding. Because clickable
                    // comes after the background, only that pill responds to taps.
                    Box(
                        modifier =
                            Modifier
                                .padding(top = 40.dp, bottom = 24.dp)
                                .padding(horizontal = 24.dp)
                                .fillMaxWidth()
                                .height(48.dp)
                                .background(
                                    brush =
                                        Brush.horizontalGradient(
                                            colors =
                                                listOf(
                                                    Color(0xFFFC35FC),
                                                    Color(0xFF533CFF),
                                                    Color(0xFF32DDFF),
                                                ),
                                        ),
                                    shape = RoundedCornerShape(24.dp),
                                ).clickable(
                                    // 跳转到系统通知设置页（其上叠加提示页 MaxCOpenNotificationActivity）后关闭弹窗
                                    onClick = NotificationAllowAction(this@NotificationPermissionDialog),
                                ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = stringResource(R.string.lh),
                            color = ThemeColors.onPrimary,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
                // The Image is declared after the Column, so it is drawn above the card. A null
                // contentDescription makes accessibility services skip it.
                Image(
                    painter = painterResource(R.drawable.ls),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .size(152.dp)
                            .offset(y = (-50).dp)
                            .align(Alignment.TopCenter),
                )
            }
        }
    }

    /**
     * 构造跳转到系统通知设置页（或应用详情页）的 Intent
     *
     * @param appInfo 目标应用信息
     * @return 配置好的 Intent，若失败则为 null
     */
    fun createAppSettingsIntent(appInfo: ApplicationInfo): android.content.Intent? {
        // The fragment has no context when it is detached, so the method returns null instead of
        // throwing.
        val context = context ?: return null

        // 尝试通知设置页面 (通知权限最直接的入口)
        val notifyIntent =
            android.content.Intent().apply {
                // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-Activity context.
                // Assigning flags replaces any flags set earlier.
                flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                action = android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, appInfo.packageName)
                // The literal-keyed extras repeat the package and add the uid, for settings
                // screens that read those keys instead of EXTRA_APP_PACKAGE.
                putExtra("app_package", appInfo.packageName)
                putExtra("app_uid", appInfo.uid)
            }
        // MATCH_DEFAULT_ONLY mirrors how startActivity resolves implicit intents. An empty list
        // means launching this intent would throw ActivityNotFoundException.
        val notifyList = context.packageManager.queryIntentActivities(notifyIntent, PackageManager.MATCH_DEFAULT_ONLY)
        if (notifyList.isNotEmpty()) return notifyIntent

        // 降级到应用详情设置页
        val appDetailsIntent =
            android.content.Intent().apply {
                flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // fromParts builds a URI such as package:<packageName>, which identifies the app
                // whose details page opens.
                data = android.net.Uri.fromParts("package", appInfo.packageName, null)
            }
        val detailsList = context.packageManager.queryIntentActivities(appDetailsIntent, PackageManager.MATCH_DEFAULT_ONLY)
        if (detailsList.isNotEmpty()) return appDetailsIntent

        // Null means neither settings screen exists on this device, so callers must handle the
        // missing intent themselves.
        return null
    }
}
