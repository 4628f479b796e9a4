/*
 * Shows photos grouped by date and lets the user select some of them. After a confirmation dialog,
 * it runs the view model's deleteLocationInfo and opens the clean-result page. All selection state
 * lives in the view model's selectedPaths, a set of file paths that every composable reads: single
 * photos change it through toggleSelection, while the per-date and select-all controls replace it
 * with a new set. MainContent stacks the top bar, the TopLayout counter row, a scrolling list of
 * date headers with four-wide photo grids, and a delete button whose colors and action depend on
 * whether selectedPaths is empty. The delete button leads to onDeleteClick, whose confirm button
 * runs onConfirmClick; when emptyLiveData reports true, a single EmptyFilesDialog is shown
 * instead, and its click finishes the activity.
 */
package com.welrivo.smart.alban.function.photoprivacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import coil.compose.rememberAsyncImagePainter
import com.google.firebase.crashlytics.internal.common.d
import com.welrivo.smart.alban.MCApp
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.BaseFunctionActivity
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.clean.result.CleanResultLauncher
import com.welrivo.smart.alban.function.clean.result.CleanResultTextHeader
import com.welrivo.smart.alban.function.dialog.EmptyFilesDialog
import com.welrivo.smart.alban.function.files.core.models.Medium
import com.welrivo.smart.alban.function.theme.ThemeColors
import com.welrivo.smart.alban.function.util.compose.BgSelector
import com.welrivo.smart.alban.function.util.compose.ModifierBg
import com.welrivo.smart.alban.function.util.compose.clickableNoRipple
import com.welrivo.smart.alban.function.util.compose.clickableWithSelector
import com.welrivo.smart.alban.function.util.compose.statusBarSpacer
import com.welrivo.smart.alban.function.util.compose.topBar
import layoutbinding.ToolbarDialogBinding
import kotlin.jvm.internal.p_2
import kotlinx.coroutines.e0_2
import appcore.AppContextHolder
import java.util.Locale

class MaxCPhotoPrivacyActivity : BaseFunctionActivity() {
    companion object {
        /** Opens the photo privacy page (the result page's continue button). */
        fun start(activity: android.app.Activity, source: String, fromRecall: Boolean, fromRecommend: Boolean) {
            activity.startActivity(android.content.Intent(activity, MaxCPhotoPrivacyActivity::class.java)
                .putExtra("source", source).putExtra("key_is_from_recall", fromRecall).putExtra("key_is_from_recommend", fromRecommend))
        }
    }


    /**
     * Holds the empty-state dialog once it is created; the emptyLiveData observer checks it for
     * null, so repeated true values never stack a second dialog.
     */
    private var emptyFilesDialog: EmptyFilesDialog? = null

    @Composable
    fun ImageItem(medium: Medium) {

        // Four cells per row: on a 360dp-wide screen, (360 - 4) / 4 = 89dp each, and four cells
        // plus the FlowRow's 2dp padding on each side add up to exactly 360dp.
        val boxWidth = (LocalConfiguration.current.screenWidthDp.dp - 4.dp) / 4

        // Tapping anywhere on the tile toggles this photo's path in the view model's selection.
        Box(modifier = Modifier
            .width(boxWidth)
            .aspectRatio(1f)
            .padding(1.dp)
            .clickable { viewModel.toggleSelection(medium.path) }
        ) {
            Image(
                painter = rememberAsyncImagePainter(medium.path),
                contentDescription = "image",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // Check icon in the top-end corner, showing R.drawable.l6 when the path is in
            // selectedPaths and l8 otherwise; it has its own tap handler that toggles the same
            // path.
            Image(
                painter = painterResource(
                    if (viewModel.selectedPaths.value.contains(medium.path))
                        R.drawable.l6
                    else
                        R.drawable.l8
                ),
                "image",
                modifier = Modifier
                    .clickableNoRipple {
                        viewModel.toggleSelection(medium.path)
                    }
                    .align(Alignment.TopEnd)
                    .padding(top = 3.dp, end = 3.dp)
            )
        }
    }

    /**
     * Header row for one date group; selectAll receives the negation of the group's current state,
     * so tapping either the label or the icon flips the whole group.
     */
    @Composable
    fun ImageItemTitle(date: String, selectAll: (Boolean) -> Unit) {

        // Example: a group with paths {a, b} and a selection of {a} gives dateSelect false, so a
        // tap calls selectAll(true). A date missing from groupedPhotos also gives false, while a
        // group with no photos gives true, because containsAll of an empty list holds.
        val groupedPhotos = viewModel.groupedPhotos.value

        // A date counts as selected only when every photo of that date is selected
        val dateSelect = groupedPhotos[date]?.map { it.path }
            ?.let { viewModel.selectedPaths.value.containsAll(it) } ?: false

        Column(modifier = Modifier.fillMaxWidth()) {
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .background(ThemeColors.orangeAccent))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = date,
                    fontSize = 14.sp,
                    color = ThemeColors.redAccent,
                    modifier = Modifier.weight(1f)
                )
                // Label and icon both read dateSelect, so they switch together: ng with l6 when
                // the group is fully selected, ne with la otherwise.
                Text(
                    text = stringResource(if (dateSelect) R.string.ng else R.string.ne),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    color = ThemeColors.redAccent,
                    modifier = Modifier.clickableNoRipple {
                        selectAll(!dateSelect)
                    }
                )
                Image(
                    painter = painterResource(
                        if (dateSelect) {
                            R.drawable.l6
                        } else {
                            R.drawable.la
                        }
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .clickableNoRipple {
                            selectAll(!dateSelect)
                        }
                )
            }
        }
    }

    /**
     * Summary strip that counts selectedPaths and offers a select-all toggle, which flips between
     * an empty set and every path in groupedPhotos.
     */
    @Composable
    fun TopLayout(viewModel: PhotoPrivacyViewModel) {

        Column(modifier = Modifier.fillMaxWidth()) {

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(ThemeColors.orangeAccent)
            )

            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The number is selectedPaths.value.size, so it changes whenever a new selection
                // set is assigned.
                Text(
                    text = "${viewModel.selectedPaths.value.size} ${stringResource(R.string.lg)}",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = ThemeColors.redAccent,
                    modifier = Modifier.weight(1f)
                )

                Text(
                    text = if (viewModel.isAllSelected()) {
                        stringResource(R.string.ng)
                    } else {
                        stringResource(R.string.ne)
                    },
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    color = ThemeColors.blueAccent,
                    modifier = Modifier.clickableNoRipple {
                        // Each branch assigns a fresh set rather than changing the held one in
                        // place. The flatMap gathers paths from every date group, and toSet keeps
                        // only one copy of a path listed under two dates.
                        if (viewModel.isAllSelected()) {
                            viewModel.selectedPaths.value = mutableSetOf()
                        } else {
                            viewModel.selectedPaths.value = viewModel.groupedPhotos.value
                                .flatMap { entry -> entry.value.map { it.path } }
                                .toSet()
                                .toMutableSet()
                        }
                    }
                )
            }

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .height(1.dp)
                    .background(ThemeColors.orangeAccent)
            )

            Text(
                text = stringResource(R.string.oh),
                fontSize = 16.sp,
                color = ThemeColors.redAccent,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp, top = 12.dp, bottom = 16.dp)
            )
        }
    }

    /**
     * Builds the whole screen; the LazyColumn takes weight(1f), so the delete button below stays
     * on screen while the groups scroll.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun MainContent() {
        Column(modifier = Modifier.fillMaxSize()) {
            statusBarSpacer()
            // The top bar's back action calls close(), the same call the system back key makes.
            topBar(R.string.lf) {
                close()
            }
            TopLayout(viewModel)
            LazyColumn(modifier = Modifier
                .fillMaxWidth()
                .weight(1f)) {
                // One list item per date group, in the map's iteration order; the entries are
                // copied into a list on each recomposition.
                items(viewModel.groupedPhotos.value.entries.toList()) { entry ->
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // me is the flag passed from ImageItemTitle: true merges the group's paths
                        // into the selection, and false removes them. Example: with a selection of
                        // {a, x} and a group of {a, b}, true gives {a, b, x} and false gives {x}.
                        ImageItemTitle(date = entry.key) { me ->
                            val date = entry.key
                            if (me) {
                                // The containsKey check guards the !! below, so a date that is no
                                // longer in groupedPhotos when the tap arrives changes nothing.
                                if (viewModel.groupedPhotos.value.containsKey(date)) {
                                    val paths = viewModel.groupedPhotos.value[date]!!
                                        .map { item -> item.path }
                                        .toMutableSet()
                                    // The union is built in a new set, so the assignment below
                                    // replaces the state value instead of editing the set it
                                    // already holds.
                                    paths.addAll(viewModel.selectedPaths.value)
                                    viewModel.selectedPaths.value = paths
                                }
                            } else {
                                if (viewModel.groupedPhotos.value.containsKey(date)) {
                                    // Copies the current selection first and then removes from the
                                    // copy, leaving the previously held set untouched.
                                    val paths = mutableSetOf<String>()
                                    paths.addAll(viewModel.selectedPaths.value)
                                    viewModel.groupedPhotos.value[date]!!.forEach { item ->
                                        paths.remove(item.path)
                                    }
                                    viewModel.selectedPaths.value = paths
                                }
                            }
                        }
                        FlowRow(modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 2.dp)
                            .padding(bottom = 16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalArrangement = Arrangement.Start) {
                            entry.value.forEach { medium ->
                                ImageItem(medium)
                            }
                        }
                    }
                }
            }
            // Normal and pressed backgrounds come from BgSelector. With nothing selected, both are
            // the same pale color and onDeleteClick returns at once, so the button shows one color
            // and does nothing.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 20.dp, end = 12.dp, bottom = 12.dp)
                    .height(48.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .clickableWithSelector(
                        BgSelector(
                            if (viewModel.selectedPaths.value.isNotEmpty()) ModifierBg(Color(0xFF0424B1).value.toLong())
                            else ModifierBg(Color(0xFFCED7FF).value.toLong()),
                            if (viewModel.selectedPaths.value.isNotEmpty()) ModifierBg(Color(0xFF133EFF).value.toLong())
                            else ModifierBg(Color(0xFFCED7FF).value.toLong())
                        )
                    ) {
                        onDeleteClick()
                    }
            ) {
                Text(
                    text = stringResource(R.string.ly),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

    /**
     * Built with the constructor inside the activity, so each activity instance starts with its
     * own PhotoPrivacyViewModel; the composables above reach it through this field.
     */
    private val viewModel = PhotoPrivacyViewModel()

    override fun getFunctionType(): FunctionType {
        return FunctionType.PHOTO_PRIVACY
    }

    override fun onFunctionTypeChanged(type: FunctionType) {
    }

    /**
     * Back goes through the same close() call as the top bar's back arrow.
     */
    override fun onBackPressed() {
        close()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent status bar plus LAYOUT_FULLSCREEN lets content draw beneath the status
        // bar, which is why MainContent begins with statusBarSpacer; LIGHT_STATUS_BAR asks for
        // dark status bar icons.
        window?.also {
            it.statusBarColor = android.graphics.Color.TRANSPARENT
            it.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        setContent {
            MainContent()
        }
        d.U("event_file_page_show", "type", FunctionType.PHOTO_PRIVACY.trackSource)
        // Shows the empty dialog only on a true value and only while no dialog exists yet; its
        // click finishes the activity, and onDialogResult ignores the answer.
        viewModel.emptyLiveData.observe(this) {
            if (it && emptyFilesDialog == null) {
                emptyFilesDialog = EmptyFilesDialog()
                emptyFilesDialog?.apply {
                    listener = object : com.welrivo.smart.alban.function.dialog.DialogListener {
                        override fun onEmptyFilesClick(dialog: EmptyFilesDialog) = finish()
                        override fun onDialogResult(confirmed: Boolean) {}
                    }
                    show(supportFragmentManager, "EmptyFilesDialog")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        d.U("event_file_page_close", "type", FunctionType.PHOTO_PRIVACY.trackSource)
        viewModel.mediaController.photoFiles.removeObserver(com.welrivo.smart.alban.function.clean.FunctionObserver(viewModel.photoObserver as (Any?) -> Any?, 7))
    }

    /**
     * Builds and shows the confirmation dialog for the current selection; it returns before
     * logging or building anything when selectedPaths is empty.
     */
    private fun onDeleteClick() {
        if (viewModel.selectedPaths.value.isEmpty()) return
        d.U("event_file_delete_click", "type", FunctionType.PHOTO_PRIVACY.trackSource)
        val clickListener: View.OnClickListener = View.OnClickListener {
            onConfirmClick(this@MaxCPhotoPrivacyActivity, it)
        }
        val trackSource: String? = FunctionType.PHOTO_PRIVACY.trackSource
        d.U("event_file_delete_dialog_show", "type", trackSource)
        val size = viewModel.selectedPaths.value.size
        var inflate: ToolbarDialogBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this@MaxCPhotoPrivacyActivity), R.layout.bl, null, false
        )
        // The confirm label formats the selection count into R.string.lx and is upper-cased for
        // the default locale; the context falls back to MCApp.instance when
        // AppContextHolder.context is null.
        inflate.tvConfirm.text = (AppContextHolder.context ?: MCApp.instance).getString(R.string.lx, size)
            .uppercase(Locale.getDefault())
        inflate.tvCancel.text = (AppContextHolder.context ?: MCApp.instance).getString(R.string.e4)
            .uppercase(Locale.getDefault())
        inflate.tvTitle.setText(R.string.cu)
        inflate.tvContent.setText(R.string.oj)
        // setCancelable(false) means the dialog closes only through the cancel or confirm buttons,
        // each of which dismisses it.
        var builder = AlertDialog.Builder(this@MaxCPhotoPrivacyActivity, R.style.d)
        builder.setView(inflate.root).setCancelable(false)
        val create = builder.create()
        // Setting the hardware layer is wrapped so that any exception is only printed and the
        // dialog is still shown.
        try {
            inflate.root.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } catch (unused: Exception) {
            unused.printStackTrace()
        }
        p_2.a(inflate.tvCancel)
        // Cancel runs its tracking call first and then dismisses; the selection is left as it was.
        inflate.tvCancel.setOnClickListener(View.OnClickListener {
            onCancelClick(it)
            create.dismiss()
        })
        p_2.a(inflate.tvConfirm)
        // Dismisses before the confirm work runs, so the dialog is gone before onConfirmClick
        // finishes the activity.
        inflate.tvConfirm.setOnClickListener(View.OnClickListener {
            create.dismiss()
            clickListener.onClick(it)
        })
        create.show()
        // Margins are set after show() because the root was inflated with a null parent and has no
        // layout params until the dialog adds it to its window; the cast expects those params to
        // be margin params.
        val layoutParams = inflate.root.layoutParams as ViewGroup.MarginLayoutParams
        // The resulting px is used as both the left and right margin of the dialog content.
        val px: Int = e0_2.m(16, this@MaxCPhotoPrivacyActivity).toInt()
        layoutParams.setMargins(px, 0, px, 0)
        inflate.root.layoutParams = layoutParams
    }

    private fun onCancelClick(view: View) {
        d.U(
            "event_file_delete_dialog_cancel", "type", FunctionType.PHOTO_PRIVACY.trackSource
        )
    }

    /**
     * The result header is the selected count followed by R.string.lg, read from selectedPaths
     * before deletion is launched, so it matches what the user confirmed.
     */
    private fun onConfirmClick(activity: MaxCPhotoPrivacyActivity, view: View) {
        val trackSource: String? = FunctionType.PHOTO_PRIVACY.trackSource
        d.U("event_file_delete_dialog_confirm", "type", trackSource)
        CleanResultLauncher.launchWithoutStep(
            activity,
            FunctionType.PHOTO_PRIVACY,
            CleanResultTextHeader(
                activity.viewModel.selectedPaths.value.size.toString() + " " +
                    (AppContextHolder.context ?: MCApp.instance).getString(R.string.lg),
                R.string.k0
            ),
            activity.fromRecall,
            activity.fromFinish,
            {},
        )
        // Runs on Dispatchers.IO in the view model's scope so the work stays off the main thread;
        // launch returns at once, and finish() follows without waiting for it.
        activity.viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { activity.viewModel.deleteLocationInfo() }
        activity.finish()
    }
}
