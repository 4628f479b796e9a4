/*
 * Shows a full-screen Compose dialog that explains file read access and offers one gradient
 * confirm button. onCreate sets the dialog style, onCreateView hosts PermissionContent in a
 * ComposeView, and onDismiss reports the granted flag to the optional listener. The button's click
 * handler is built with the dialog instance itself, so whatever it writes to granted is what
 * onDismiss later reports. That flag has to be set before the dialog is dismissed, because
 * onDismiss reads it only at that moment.
 */
package com.welrivo.smart.alban.function.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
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
 * The listener is optional; when it is null, dismissal still happens but the result is reported to
 * no one.
 */
class FileReadPermissionDialog(val listener: PermissionCallback? = null) : DialogFragment() {

    // Set when the user confirms; reported to the listener on dismiss
    var granted: Boolean = false
    /**
     * Builds the whole card: a full-size Box centres one Column that is inset 14dp from the screen
     * sides and painted teal with 16dp corners. All text comes from string resources, so the
     * layout stays the same across languages.
     */
    @Composable
    fun PermissionContent() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 14.dp, vertical = 0.dp)
                    .fillMaxWidth()
                    .background(ThemeColors.tealAccent, RoundedCornerShape(16.dp)),
                verticalArrangement = Arrangement.Top
            ) {
                // Title line, 18sp, with 23dp above it so it clears the card's rounded top edge.
                Text(
                    text = stringResource(id = R.string.le),
                    modifier = Modifier
                        .padding(top = 23.dp)
                        .padding(horizontal = 20.dp),
                    color = ThemeColors.onPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start,
                )
                Text(
                    text = stringResource(id = R.string.lc),
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .padding(horizontal = 20.dp),
                    color = ThemeColors.onPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start
                )
                // Icon-and-text row: the 16dp icon is pushed down 2dp so it sits near the first
                // line of the 14sp text instead of the row's top. The end padding of 20dp on the
                // text comes on top of the row's own 20dp, so wrapped lines stop well short of the
                // card edge.
                Row(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.nk),
                        contentDescription = "",
                        Modifier
                            .padding(top = 2.dp)
                            .size(16.dp),
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        text = stringResource(id = R.string.kz),
                        modifier = Modifier.padding(start = 8.dp, end = 20.dp),
                        color = ThemeColors.onPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Left
                    )
                }
                // Second row, laid out the same as the first, with a 10dp gap above it.
                Row(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.nw),
                        contentDescription = "",
                        Modifier
                            .padding(top = 2.dp)
                            .size(16.dp),
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        text = stringResource(id = R.string.k1),
                        modifier = Modifier.padding(start = 8.dp, end = 20.dp),
                        color = ThemeColors.onPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Left
                    )
                }

                // Padding is applied before background and clickable, so both the gradient and the
                // tap area sit inside the 34dp top, 16dp bottom and 16dp side margins. The 24dp
                // corner radius is half the 48dp height, which gives the button round pill ends.
                // The three colours run left to right.
                Box(
                    modifier = Modifier
                        .padding(top = 34.dp, bottom = 16.dp)
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(48.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFFFC35FC), Color(0xFF533CFF), Color(0xFF32DDFF)
                                )
                            ),
                            shape = RoundedCornerShape(24.dp)
                        )
                        // Confirm: granted, dismiss, then the listener asks for file access.
                        .clickable(onClick = FileReadPermissionAction(this@FileReadPermissionDialog)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(id = R.string.lt),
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
        // The style has to be set here, before the Dialog object is created, for STYLE_NORMAL and
        // the theme R.style.d to apply to it.
        setStyle(STYLE_NORMAL, R.style.d)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext cannot throw here, because onCreateView only runs while the fragment is
        // attached.
        return ComposeView(requireContext()).apply {
            setContent {
                PermissionContent()
            }
        }
    }

    /**
     * Runs for every way the dialog closes, including a back press or cancel as well as the
     * confirm button. In those other cases granted is still false, so the listener receives false.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called after super so the dialog has finished closing before the listener reacts to the
        // result.
        listener?.onPermissionChecked(granted)
    }


}
