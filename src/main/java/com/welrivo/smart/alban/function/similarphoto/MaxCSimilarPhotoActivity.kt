/*
 * Shows groups of similar photos, lets the user check and delete them, and then opens a result
 * page. The view model publishes the groups, and each new list goes to the adapter. The photo
 * count and size are then recomputed and the buttons refreshed through updateSelectionState. The
 * select button keeps its mode in its view tag: updateSelectionState writes the tag and the click
 * handler reads it. An empty signal opens one dialog whose button closes the page.
 */
package com.welrivo.smart.alban.function.similarphoto

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.google.common.reflect.s_2
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.BaseFunctionActivity
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.clean.result.CleanResultLauncher
import com.welrivo.smart.alban.function.clean.result.CleanResultTextHeader
import com.welrivo.smart.alban.function.dialog.EmptyFilesDialog
import com.welrivo.smart.alban.function.similarphoto.adapter.PhotoGroup
import com.welrivo.smart.alban.function.similarphoto.adapter.SimilarParentBinder
import com.welrivo.smart.alban.function.util.AppUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import layoutbinding.ActivitySimilarPhotoBinding
import photo.SimilarPhotoItem

class MaxCSimilarPhotoActivity : BaseFunctionActivity() {

    companion object {
        /** Opens the similar photos page (the result page's continue button). */
        fun start(activity: android.app.Activity) {
            activity.startActivity(android.content.Intent(activity, MaxCSimilarPhotoActivity::class.java))
        }

        /**
         * As a JvmField this is a plain static field, and it is passed as the source value to
         * every tracking call on this page.
         */
        @JvmField
        val trackSource = FunctionType.SIMILAR_PHOTO.trackSource

    }

    val viewModel: SimilarPhotoViewModel by viewModels()
    @JvmField
    val adapter = SimilarParentBinder()
    private lateinit var binding: ActivitySimilarPhotoBinding

    private var emptyFilesDialog: EmptyFilesDialog? = null

    override fun getFunctionType(): FunctionType = FunctionType.SIMILAR_PHOTO

    override fun onFunctionTypeChanged(functionType: FunctionType) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            // Together with the transparent status bar, this lets the layout draw behind the
            // status bar.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            statusBarColor = Color.TRANSPARENT
        }
        binding = ActivitySimilarPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recyclerView.adapter = adapter
        (binding.recyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false

        adapter.activityRef.value = SimilarPhotoActivityRef(this)
        // Registering here in onCreate meets the rule that result launchers exist before the
        // activity starts; the launcher is stored on the adapter.
        adapter.selectionState.value = registerForActivityResult(SimilarPhotoDetailContract(this), SimilarPhotoResultCallback(this))
        adapter.setEmptyView(R.layout.cp)

        binding.closeButton.setOnClickListener {
            com.google.firebase.crashlytics.internal.common.d.U("event_filepage_back", "where", trackSource)
            finish()
        }
        binding.deleteButton.setOnClickListener {
            com.google.firebase.crashlytics.internal.common.d.Y("event_filepage_delete", "source" to trackSource)
            SimilarPhotoClickListener(this, 1).onClick(it)
        }
        binding.selectButton.setOnClickListener {
            // The tag holds the state from updateSelectionState: true means at least one photo is
            // checked, so a click clears every check, while false checks every photo but the best.
            if (it.tag == true) {
                com.google.firebase.crashlytics.internal.common.d.Y("event_filepage_deselect", "where" to trackSource, "type" to "click")
            } else {
                com.google.firebase.crashlytics.internal.common.d.Y("event_filepage_selectall", "where" to trackSource, "type" to "click")
            }
            (adapter.data as List<PhotoGroup>).forEach { group ->
                group.photos.forEach { photo ->
                    photo.isChecked = it.tag == false && !photo.isBest
                }
            }
            // Every photo in every group may have changed, so the whole list is redrawn. For
            // example, with tag false and a group of three photos of which one is best, the other
            // two become checked.
            adapter.notifyDataSetChanged()
            updateSelectionState()
        }
        // Before any groups arrive, the list is empty, so this disables delete and sets the tag to
        // false.
        updateSelectionState()
        viewModel.groups.observe(this) {
            adapter.setList(it)
            calcTotalSize(it)
            updateSelectionState()
        }
        viewModel.empty.observe(this) {
            // The null check allows at most one dialog per activity even if true is posted again,
            // since the field is never cleared.
            if (it == true && emptyFilesDialog == null) {
                emptyFilesDialog = EmptyFilesDialog().also { dialog ->
                    dialog.listener = object : com.welrivo.smart.alban.function.dialog.DialogListener {
                        override fun onEmptyFilesClick(dialog: EmptyFilesDialog) = finish()
                        override fun onDialogResult(confirmed: Boolean) {}
                    }
                    dialog.show(supportFragmentManager, "EmptyFilesDialog")
                }
            }
        }
        s_2.v().listeners.add(viewModel)
        s_2.v().init(applicationContext)
        com.google.firebase.crashlytics.internal.common.d.U("event_file_page_show", "type", trackSource)
    }

    /**
     * Counts every photo in every group, best ones included, and sums their info sizes. For
     * example, groups of 3 and 2 photos give a total of 5.
     */
    fun calcTotalSize(groups: List<PhotoGroup>) {
        // Summing runs on Main, the same thread that changes the group lists, and binding is touched only on Main.
        lifecycleScope.launch(Dispatchers.Main) {
            var total = 0
            var size: Long = 0
            groups.forEach { group ->
                total += group.photos.size
                group.photos.forEach { photo ->
                    size += photo.info.size
                }
            }
            withContext(Dispatchers.Main) {
                binding.sizeText.text = getString(R.string.nf, total, AppUtil.formatSizeBinary(size, false))
            }
        }
    }

    fun updateSelectionState() {
        // any returns false on an empty list, so with no groups the delete button stays disabled.
        val selected = (adapter.data as List<PhotoGroup>).any { it.hasCheckedPhoto() }
        binding.deleteButton.isEnabled = selected
        if (selected) {
            binding.selectButton.setText(R.string.ng)
            binding.selectButton.tag = true
        } else {
            binding.selectButton.setText(R.string.ne)
            binding.selectButton.tag = false
        }
    }

    fun launchToResult(items: ArrayList<SimilarPhotoItem>) {
        var size: Long = 0
        for (item in items) {
            size += item.size
        }
        // This uses the decimal split for the result header, while the page header uses
        // formatSizeBinary.
        val (number, unit) = AppUtil.splitSizeDecimal(size, false)
        // The header text combines the item count with the "number unit" string, and the trailing
        // lambda finishes this page.
        CleanResultLauncher.launchWithoutStep(
            this,
            FunctionType.SIMILAR_PHOTO,
            CleanResultTextHeader(getString(R.string.fn, items.size, "$number $unit"), R.string.e0),
            fromRecall,
            fromFinish
        ) { finish() }
    }
}
