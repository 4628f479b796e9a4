/*
 * Renders the rate dialog with Compose inside a DialogFragment and keeps its UI state in snapshot
 * state holders on the fragment: five StarEntity entries, flags for the submit button and the
 * review box, and the review text. DialogContent reads these holders, so changes made by
 * SelectStarAction, ReviewTextChangeHandler, SubmitAction or DismissAction redraw the dialog. The
 * dialog is opened through the companion's show, which places the source in the arguments for the
 * show event logged in onCreate.
 */
package com.welrivo.smart.alban.function.rateus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.internal.common.d
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.theme.ThemeColors

/**
 * The rate-us dialog: five stars, a review box for one to four stars, and a submit button that
 * opens the store page for five stars (SubmitAction).
 */
class RateUsDialogFragment : DialogFragment() {

    /**
     * Five entries with indices 0 to 4, created per fragment instance. They are held only in
     * memory, so a recreated fragment starts with fresh stars.
     */
    val stars = mutableStateListOf<StarEntity>().apply { for (i in 0 until 5) add(StarEntity(i)) }
    /**
     * Controls both the submit button's colour and whether it accepts taps.
     */
    val showSuccess = mutableStateOf(false)
    val showFeedback = mutableStateOf(false)
    val reviewText = mutableStateOf("")

    companion object {
        // Counts the stars whose selectStatus is true; for example, three filled stars give 3.
        fun countSelected(f: RateUsDialogFragment): Int = f.stars.count { it.selectStatus }

        /** Shows the dialog; source goes to the show event. */
        fun show(manager: FragmentManager, source: String) {
            // Showing commits a fragment transaction, which throws once the manager has saved its
            // state, so the call returns quietly in that case or when the manager is destroyed.
            if (manager.isStateSaved || manager.isDestroyed) return
            RateUsDialogFragment().apply {
                // Stored in the arguments so the value survives recreation and reaches onCreate.
                arguments = Bundle().apply { putString("source", source) }
            }.show(manager, "RateUsDialogFragment")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called here and not
        // in onCreateView.
        setStyle(STYLE_NORMAL, R.style.d)
        // Without a source, the event is logged with an empty string.
        d.U("event_praise_guide_show", "source", arguments?.getString("source") ?: "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The ComposeView hosts the content, and the composable body is delegated to
            // OnCreateViewContent.
            setContent { OnCreateViewContent(this@RateUsDialogFragment).invoke() }
        }

    @Composable
    fun DialogContent() {
        Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
            Column(
                Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(16.dp)).padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(stringResource(R.string.mainui_rate_title), color = ThemeColors.gray22, fontSize = 18.sp)
                Row(Modifier.padding(vertical = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Each star shows a filled or outlined glyph according to selectStatus, and a
                    // tap hands its index and entity to SelectStarAction.
                    stars.forEachIndexed { index, star ->
                        Text(
                            text = if (star.selectStatus) "\u2605" else "\u2606",
                            color = ThemeColors.amber,
                            fontSize = 32.sp,
                            modifier = Modifier.clickable { SelectStarAction(this@RateUsDialogFragment, index, star).invoke() }
                        )
                    }
                }
                // The review box exists only while showFeedback is true, and its text lives in
                // reviewText.
                if (showFeedback.value) {
                    CustomTextField(
                        reviewText.value,
                        ReviewTextChangeHandler(this@RateUsDialogFragment),
                        Modifier.fillMaxWidth().height(80.dp).background(ThemeColors.grayF5, RoundedCornerShape(8.dp)),
                        stringResource(R.string.mainui_rate_hint)
                    )
                }
                // clickable(enabled = showSuccess) ignores taps while the flag is false, matching
                // the grey background.
                Box(
                    Modifier.padding(top = 16.dp).fillMaxWidth().height(44.dp)
                        .background(if (showSuccess.value) ThemeColors.tealAccent else ThemeColors.gray99, RoundedCornerShape(22.dp))
                        .clickable(enabled = showSuccess.value) { SubmitAction(this@RateUsDialogFragment).invoke() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(stringResource(R.string.mainui_rate_submit), color = Color.White, fontSize = 16.sp)
                }
                Text(
                    stringResource(R.string.mainui_rate_later),
                    color = ThemeColors.gray99,
                    fontSize = 14.sp,
                    modifier = Modifier.padding(top = 8.dp).clickable { DismissAction(this@RateUsDialogFragment).invoke() }
                )
            }
        }
    }

    @Composable
    fun CustomTextField(value: String, onValueChange: (String) -> Unit, modifier: Modifier, placeholder: String) {
        // The decorator receives the current value and the placeholder along with the inner field.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            decorationBox = { inner -> CustomTextFieldDecorator(value, placeholder).invoke(inner) }
        )
    }
}
