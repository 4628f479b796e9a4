/*
 * Shows groups of duplicate files in a two-column grid and tracks which groups and items are
 * selected, displaying their total size next to the clean button. A FileDataProvider feeds groups
 * through a FileListObserver once loadDuplicateMd5Medias is called in onCreate. Clicks go to
 * DuplicateFileClickListener and ActionDispatcher instances that hold this activity. When
 * currentFile is set, onResume re-syncs that group's checked items into selectedItems.
 * deleteFiles2 hands the groups to FileDeleteUtils and opens the clean result page.
 */
package com.welrivo.smart.alban.function.files.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import utils.ActivityUtils
import callbacks.ClickDispatchListener
import com.drakeet.multitype.MultiTypeAdapter
import com.google.common.reflect.s_2
import com.google.firebase.crashlytics.internal.common.d
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.BaseFunctionActivity
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.clean.ActionDispatcher
import com.welrivo.smart.alban.function.clean.result.CleanResultLauncher
import com.welrivo.smart.alban.function.clean.result.CleanResultTextHeader
import com.welrivo.smart.alban.function.clean.whatsapp.FileListObserver
import com.welrivo.smart.alban.function.dialog.EmptyFilesDialog
import com.welrivo.smart.alban.function.files.core.control.FileDataProvider
import com.welrivo.smart.alban.function.files.core.models.DuplicateFile
import com.welrivo.smart.alban.function.files.core.models.SelectItem
import com.welrivo.smart.alban.function.files.ui.util.FileDeleteUtils
import databinding.ToolbarBinding
import app.filelist.DuplicateItemAdapter
import kotlinx.coroutines.e0_2
import util.log.DebugLog
import prefs.PreferenceFactory

class MaxCFileManagerDuplicateFileActivity : BaseFunctionActivity() {

    /**
     * Set once in onCreate, with DuplicateFile rows registered to DuplicateItemAdapter.
     */
    @JvmField
    var adapter: MultiTypeAdapter? = null
    var allSelected = false
    lateinit var fileDataProvider: FileDataProvider

    /**
     * onResume keeps a group here only if it has a checked item. updateTotalSize enables the clean
     * button only while this list is non-empty, and DeleteFilesAction deletes from these groups.
     */
    @JvmField
    val duplicateFiles: ArrayList<DuplicateFile> = ArrayList()
    /**
     * Checked items across all groups. updateTotalSize sums their sizes, and onResume rebuilds one
     * group's share of this list.
     */
    @JvmField
    val selectedItems: ArrayList<SelectItem> = ArrayList()

    /**
     * The group re-synced on the next onResume, after which it is reset to null.
     */
    @JvmField
    var currentFile: DuplicateFile? = null
    lateinit var binding: ToolbarBinding
    val trackSource = FunctionType.FILE_MANAGER_DUPLICATE.trackSource
    @JvmField
    var dialog: EmptyFilesDialog? = null

    override fun getFunctionType(): FunctionType = FunctionType.FILE_MANAGER_DUPLICATE

    override fun onFunctionTypeChanged(type: FunctionType) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lays the content under the status bar and makes the bar transparent.
        if (window != null) {
            val decorView: View = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        }

        binding = DataBindingUtil.setContentView(this, R.layout.a4)
        binding.tvTitle.setText(R.string.e9)
        // Stays disabled until updateTotalSize finds at least one group in duplicateFiles.
        binding.btnClean.isEnabled = false
        val pm = PreferenceFactory.getInstance(ActivityUtils.getTopActivity())
        val prefs = pm.getPreferences("library_app")

        // The hint stays visible until the stored flag under this key is true.
        if (!prefs.getBoolean("is_prompt_dupliate_file", false)) {
            binding.llHint.visibility = View.VISIBLE
        } else {
            binding.llHint.visibility = View.GONE
        }
        val clickDispatch = ClickDispatchListener(2, prefs,this)
        binding.ivCloseHint.setOnClickListener(clickDispatch)
        binding.ivBack.setOnClickListener(DuplicateFileClickListener(this, 0))
        binding.llSelectAll.setOnClickListener(DuplicateFileClickListener(this ,1))

        val dispatch = ActionDispatcher(this, 1)
        adapter = MultiTypeAdapter()
        adapter!!.register(DuplicateFile::class.java , DuplicateItemAdapter(dispatch) as com.drakeet.multitype.ItemViewBinder<DuplicateFile, *>)

        // Two grid columns.
        val layoutManager = GridLayoutManager(this, 2)
        binding.rvFiles.layoutManager = layoutManager
        binding.rvFiles.adapter = adapter
        binding.setAllSelected(allSelected)

        fileDataProvider = s_2.C()
        // The observer uses this activity as its lifecycle owner, so list updates reach the page
        // only while it is active.
        fileDataProvider.duplicateFiles.observe(
            this,
            FileListObserver(
                this,
                1
            )
        )
        fileDataProvider.loadDuplicateMd5Medias()
        binding.btnClean.setOnClickListener(DuplicateFileClickListener(this, 2))
        d.U("event_file_page_show", "type", trackSource)
    }


    override fun onDestroy() {
        super.onDestroy()
        fileDataProvider.loadDuplicateMd5Medias()
        d.U("event_file_page_close", "type", trackSource)
    }

    override fun onResume() {
        super.onResume()
        if (currentFile != null) {
            try {
                // Removing the group first and re-adding it only when an item is checked keeps it
                // in the list at most once.
                duplicateFiles.remove(currentFile)

                DebugLog.i()
                val mediums = currentFile!!.mediums
                val j = mediums.iterator()
                var flag = false
                while (j.hasNext()) {
                    val item = j.next()
                    // Every item is removed before the checked ones are re-added, so unchecked
                    // items drop out and checked ones never appear twice. For example, with A
                    // checked, B unchecked and selectedItems [A, B], the loop leaves [A] and flag
                    // is true.
                    selectedItems.remove(item)
                    if (item.checked) {
                        selectedItems.add(item)
                        flag = true
                    }
                }
                currentFile!!.checked = flag
                if (currentFile!!.checked) {
                    duplicateFiles.add(currentFile!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // On an exception, currentFile stays set and the refresh below is skipped, so the
                // next onResume retries the sync.
                return
            }
        }
        try {
            currentFile = null
            adapter?.notifyDataSetChanged()
            updateTotalSize()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The button state follows duplicateFiles, but the displayed size is the sum of selectedItems'
     * sizes. For example, items of 1024 and 2048 give 3072 passed to e0_2.p. With no groups, the
     * text is reset to 0KB.
     */
    fun updateTotalSize() {
        DebugLog.i()
        binding.btnClean.isEnabled = duplicateFiles.size != 0

        if (duplicateFiles.size == 0) {
            binding.tvSize.text =  "0KB"
            val yellowColor = Color.parseColor("#ffffff")
            binding.tvSize.setTextColor(yellowColor)
        } else {
            var size = 0L
            for (item in selectedItems) {
                size += item.item.size
            }
            binding.tvSize.text = e0_2.p(size)
            val yellowColor = Color.parseColor("#FFFFFB00")
            binding.tvSize.setTextColor(yellowColor)
        }
    }


    /**
     * The files are deleted before the size text is built. The text still reads from
     * selectedItems, which this method leaves as it is.
     */
    fun deleteFiles2() {
        FileDeleteUtils.deleteDuplicateFiles(duplicateFiles)
        // The text counts only the checked items of the selected groups.
        val detail = FileDeleteUtils.getSelectedSizeText(this, selectedItems)
        CleanResultLauncher.launchWithoutStep(
            this,
            FunctionType.FILE_MANAGER_DUPLICATE,
            CleanResultTextHeader(detail, R.string.e0),
            fromRecall, fromFinish) {
            // Closes this page when the launcher invokes the callback.
            finish()
        }

    }

    companion object {
        /** Opens the duplicate files page (the result page's continue button). */
        fun start(activity: android.app.Activity, source: String, fromRecommend: Boolean) {
            // Passes the source and whether the page was opened from a recommendation, under the
            // keys shown.
            activity.startActivity(android.content.Intent(activity, MaxCFileManagerDuplicateFileActivity::class.java)
                .putExtra("source", source).putExtra("key_is_from_recommend", fromRecommend))
        }

        /** Opens the duplicate files page from the scan page, with the launch flags it got. */
        fun start(activity: android.app.Activity, source: String, launchFlag: Int) {
            // Passes the source and the caller's launch flag as extras, not as intent flags.
            activity.startActivity(android.content.Intent(activity, MaxCFileManagerDuplicateFileActivity::class.java)
                .putExtra("source", source).putExtra("launch_flag", launchFlag))
        }
    }
}
