/*
 * Shows one group of duplicate files, identified by the MD5 passed in the intent, as a list whose
 * first row is a DuplicateFile group header and whose other rows are SelectItem files. The rows
 * come from fileDataProvider's duplicateFiles stream, observed from onCreate. The companion
 * helpers read the adapter's items and the shared selectedItems list to keep the header check
 * mark, the delete button and the size label in step. Deleting removes each selected file and its
 * media entry, rescans the paths and asks the provider to reload, so the observer refreshes the
 * list.
 */
package com.welrivo.smart.alban.function.files.ui

import android.content.Context
import android.graphics.Color
import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import utils.ActivityUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.BaseFunctionActivity
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.clean.whatsapp.FileListObserver
import com.welrivo.smart.alban.function.files.core.control.FileDataProvider
import com.welrivo.smart.alban.function.files.core.extensions.FileMediaUtils
import com.welrivo.smart.alban.function.files.core.models.DuplicateFile
import com.welrivo.smart.alban.function.files.core.models.SelectItem
import app.filelist.FileItemBinder
import app.filelist.SimilarGroupAdapter
import kotlinx.coroutines.e0_2
import layoutbinding.PreviewItemBinding
import java.io.File

class MaxCFileManagerDuplicatePreActivity : BaseFunctionActivity() {
    companion object {
        const val defaultIndex: Int = 0

        // The group header is checked only when the first file is unselected and all the others are selected.
        @JvmStatic
        fun updateGroupChecked(activity: MaxCFileManagerDuplicatePreActivity) {
            // Precondition: items[0] must be a DuplicateFile and every later item a SelectItem,
            // with at least two items, or the casts or selected[0] throw. Example: three files
            // after the header, first unchecked and the other two checked, gives count 2 and 2 + 1
            // == 3, so the header becomes checked.
            val selected = activity.adapter.items.subList(1, activity.adapter.items.size).map { it as SelectItem }
            if (selected[0].checked) {
                val fileMeta = activity.adapter.items[0] as DuplicateFile
                fileMeta.checked = false
                return
            }

            val fileSelectedCount = selected.count { it.checked }
            val fileMeta = activity.adapter.items[0] as DuplicateFile
            fileMeta.checked = fileSelectedCount + 1 == selected.size
        }


        @JvmStatic
        fun updateSelectionInfo(
                activity: MaxCFileManagerDuplicatePreActivity
        ) {
            // The delete button is enabled only while something is selected; the label shows the
            // summed item sizes formatted by e0_2.p, and a fixed "0KB" text when nothing is
            // selected.
            activity.binding.deleteButton.isEnabled = activity.selectedItems.size != 0
            if (activity.selectedItems.isEmpty()) {
                activity.binding.selectedSizeText.text = "0KB"
                activity.binding.selectedSizeText.setTextColor(Color.parseColor("#ffffff"))
            } else {
                val selectedSize = activity.selectedItems.sumOf { it.item.size }
                activity.binding.selectedSizeText.text = e0_2.p(selectedSize)
                activity.binding.selectedSizeText.setTextColor(Color.parseColor("#FFFFFB00"))
            }
        }
    }


    lateinit var binding: PreviewItemBinding
    /**
     * Read from the "file_md5" extra in onCreate with a non-null assertion, so starting the
     * activity without that extra throws.
     */
    lateinit var fileMd5: String

    lateinit var fileDataProvider: FileDataProvider

    lateinit var adapter: MultiTypeAdapter
    /**
     * Read by updateSelectionInfo and by the deleteFiles lambda, which walks it to decide what to
     * remove.
     */
    @JvmField
    val selectedItems: ArrayList<SelectItem> = ArrayList()

    val trackSource: String = FunctionType.FILE_MANAGER_DUPLICATE.trackSource

    override fun getFunctionType(): FunctionType {
        return FunctionType.FILE_MANAGER_DUPLICATE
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
        // The binding must be set before any view below is touched, since every listener and the
        // list reach the views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.a5)
        binding.titleText.setText(R.string.e9)


        binding.backButton.setOnClickListener(DuplicateBarClickListener(this, 0))

        fileMd5 = intent.getStringExtra("file_md5")!!
        binding.deleteButton.isEnabled = false

        // Two listeners in different modes: mode 1 goes to the group header binder and mode 0 to
        // the file row binder.
        val cVal = DuplicatePreClickListener(this, 1)
        val cValCopy = DuplicatePreClickListener(this, 0)



        fileDataProvider = com.google.common.reflect.s_2.C()
        // Each emission of duplicateFiles, including the reload after a delete, reaches the screen
        // through this observer.
        fileDataProvider.duplicateFiles.observe(this, FileListObserver(this, 2))

        adapter = MultiTypeAdapter()
        adapter.register(
                SelectItem::class.java,
                FileItemBinder(cValCopy),
        )

        // The cast lets the header binder be registered for the DuplicateFile type.
        adapter.register(
                DuplicateFile::class.java,
                SimilarGroupAdapter(cVal) as com.drakeet.multitype.ItemViewBinder<DuplicateFile, *>,
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.deleteButton.setOnClickListener(DuplicateBarClickListener(this, 1))
    }

    /**
     * Returns a lambda that only closes the screen; nothing runs until the caller invokes it.
     */
    fun deleteFiles2(): () -> Unit = {
        finish()
    }

    // Deletes the selected files, drops them from the list and refreshes the file data.
    fun deleteFiles(): () -> Unit = {
        val deletedFiles = mutableListOf<String>()
        this.selectedItems.forEach { item ->
            val deletedFileLen = item.item.size
            // For each selected item, the media entry is removed first, then the file is deleted
            // only if it still exists, then the row is dropped from the adapter's list, which must
            // be an ArrayList for the cast below.
            val deletedFilePath = item.item.path
            val context: Context = this

            context.applicationContext?.let { FileMediaUtils.removeMedia(it, item.item.path) }

            // The paths collected here are passed in one batch to MediaScannerConnection.scanFile
            // after the loop, and the provider then reloads the duplicates, so the observer set in
            // onCreate redraws the list.
            deletedFiles.add(deletedFilePath)

            val file = File(item.item.path)

            if (file.exists()) {
                file.delete()
            }
            (adapter.items as ArrayList<Any>).remove(item)
        }

        MediaScannerConnection.scanFile(ActivityUtils.getAppContext(), deletedFiles.toTypedArray(), null, null)


        fileDataProvider.loadDuplicateMd5Medias()
        runOnUiThread {
        }
    }

}
