/*
 * Previews the files of one media type full screen in a ViewPager, with a page indicator, a
 * per-file check mark and a running count and size of the checked files. The media type comes from
 * the intent in parseIntent and drives both the pager adapter and which file list is reloaded
 * after a delete. The file list arrives from FileControl's fileListLiveData, and page changes and
 * the close, select and delete buttons are handled by listener objects that call back into
 * updatePage, refreshSelectionUi and the delete methods. Selection lives in each SelectItem's
 * checked flag, which the count and size are summed from.
 */
package com.welrivo.smart.alban.function.files.ui

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import utils.ActivityUtils
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.BaseFunctionActivity
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.clean.result.CleanResultLauncher
import com.welrivo.smart.alban.function.clean.result.CleanResultTextHeader
import com.welrivo.smart.alban.function.files.core.control.FileControl
import com.welrivo.smart.alban.function.files.core.extensions.FileMediaUtils
import com.welrivo.smart.alban.function.files.core.models.SelectItem
import com.welrivo.smart.alban.function.files.ui.util.FileDeleteUtils
import kotlinx.coroutines.e0_2
import layoutbinding.PreviewActivityBinding
import toast.ToastUtils

class MaxCFileManagerPreviewActivity : BaseFunctionActivity() {

    companion object {
        const val defaultPosition: Int = 0
        private val TAG = MaxCFileManagerPreviewActivity::class.simpleName

        @JvmStatic
        fun updatePage(activity: MaxCFileManagerPreviewActivity, position: Int) {
            // Example: position 0 with five pages shows "1/5"; position must be a valid index into
            // the non-null items list.
            activity.binding.pageIndicatorText.text = "${position + 1}/${activity.pagerAdapter.count}"
            (activity.pagerAdapter.items!![position] as SelectItem).apply {
                activity.binding.setChecked(this.checked)
            }
            // Refreshed on every page change so the count and size stay current after a check mark
            // flips.
            activity.refreshSelectionUi()
        }
    }

    lateinit var binding: PreviewActivityBinding
    lateinit var pagerAdapter: PreviewPagerAdapter

    @JvmField
    var currentPage = 0

    private val selectedItems: ArrayList<SelectItem> = ArrayList()

    @JvmField
    var mediaType: FunctionType = FunctionType.FILE_MANAGER_IMAGE



    // Clears the media entries of the given items and refreshes the list of the current type.
    fun deleteFiles(selectItem: ArrayList<SelectItem>): () -> Unit = {
        val deletedFiles = mutableListOf<String>()
        val context: Context = this@MaxCFileManagerPreviewActivity

        selectItem.forEach { item ->
            val parentPath = item.item.parentPath

            // For each item, the media entries of its parent folder and of the file itself are
            // removed, and its path is kept for the batch media scan after the loop.
            context.applicationContext?.let { FileMediaUtils.removeFolderMedia(it, parentPath) }

            deletedFiles.add(item.item.path)

            context.applicationContext?.let { FileMediaUtils.removeMedia(it, item.item.path) }

        }

        MediaScannerConnection.scanFile(ActivityUtils.getAppContext(), deletedFiles.toTypedArray(), null, null)

        runOnUiThread {
            // Only these seven types reload a list; any other type skips the reload but still
            // shows the toast and closes.
            when (mediaType) {
                FunctionType.FILE_MANAGER_VIDEO -> com.google.common.reflect.s_2.C().loadVideoFile()
                FunctionType.FILE_MANAGER_IMAGE -> com.google.common.reflect.s_2.C().loadPhotoFile()
                FunctionType.FILE_MANAGER_AUDIO -> com.google.common.reflect.s_2.C().loadAudioFile()
                FunctionType.FILE_MANAGER_DOC -> com.google.common.reflect.s_2.C().loadDocumentFile()
                FunctionType.FILE_MANAGER_LARGE -> com.google.common.reflect.s_2.C().loadBigDataFile()
                FunctionType.FILE_MANAGER_DOWNLOADED -> com.google.common.reflect.s_2.C().loadDownloadFile()
                FunctionType.FILE_MANAGER_APK -> com.google.common.reflect.s_2.C().loadApkFile()
                else -> {}
            }

            // The toast and finish run after the reload call, inside runOnUiThread, so the screen
            // closes on the main thread even if the lambda is invoked elsewhere.
            val string = this@MaxCFileManagerPreviewActivity.getString(R.string.fg)
            ToastUtils.show(this@MaxCFileManagerPreviewActivity, 0, string)
            this@MaxCFileManagerPreviewActivity.finish()
        }


    }

    override fun parseIntent() {
        super.parseIntent()

        // A missing or non-FunctionType extra makes this cast throw; until it runs, mediaType
        // keeps its image default.
        mediaType = intent.getSerializableExtra("media_type") as FunctionType
    }

    override fun getFunctionType(): FunctionType {
        // Returns the type read from the intent, so screens opened with different types report
        // different function types.
        return mediaType
    }

    override fun onFunctionTypeChanged(type: FunctionType) {

    }

    override fun close() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = 0
        }

        binding = DataBindingUtil.setContentView(this, R.layout.a8)



        val from = intent.getStringExtra("source")
        // When the extra is absent, position falls back to -1 before being handed to the list
        // observer.
        val position = intent.getIntExtra("position", -1)
        val entryId: Int = intent.getIntExtra("id", -1)

        // The adapter is built with mediaType, so that field must already hold the intent value
        // when onCreate reaches here.
        pagerAdapter = PreviewPagerAdapter(mediaType)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.addOnPageChangeListener(PreviewPageChangeListener(this))

        FileControl.instance.value.fileListLiveData.observe(this, FileListObserver(this, position))


        // Listener modes: 0 closes, 1 toggles selection and 2 deletes, all dispatched by
        // FilePreviewClickListener.
        binding.closeButton.setOnClickListener(FilePreviewClickListener(this, 0))
        binding.selectButton.setOnClickListener(FilePreviewClickListener(this, 1))
        binding.deleteButton.setOnClickListener(FilePreviewClickListener(this, 2))
    }


    override fun onResume() {
        super.onResume()
    }

    fun deleteFiles2() {
        // Only checked items are deleted and counted in the result header; deletedFiles gathers
        // every path, checked or not.
        val deletedItems = mutableListOf<SelectItem>()
        val deletedFiles = mutableListOf<String>()

        pagerAdapter.items!!.forEach { item ->
            deletedFiles.add(item.item.path)
            if (item.checked) {
                deletedItems += item
            }

        }

        FileDeleteUtils.deleteFiles(deletedItems)

        // Opens the clean result screen with the freed size text and closes this preview once that
        // launch calls back.
        CleanResultLauncher.launchWithoutStep(
            this,
            mediaType,
            CleanResultTextHeader(
                FileDeleteUtils.getSelectedSizeText(this, deletedItems),
                R.string.e0
            ),
            fromRecall, fromFinish
        ) {
            finish()
        }
    }

    fun refreshSelectionUi() {
        // Example: two checked files of 1000 and 500 bytes give "(2)", and 1500 is formatted by
        // e0_2.p into the fj string.
        var selectedFileSum: Long = 0
        var selectedCount = 0
        pagerAdapter.items!!.forEach { item ->
            if (item.checked) {
                ++selectedCount
                selectedFileSum += item.item.size
            }
        }

        binding?.selectedIcon?.setImageResource(R.drawable.ll)
        binding.selectedCountText?.setTextColor(ContextCompat.getColor(this, R.color.w8))
        binding.selectedCountText.text = "(" + selectedCount.toString() + ")"
        binding.selectedSizeText.text = getString(R.string.fj, e0_2.p(selectedFileSum))
    }
}
