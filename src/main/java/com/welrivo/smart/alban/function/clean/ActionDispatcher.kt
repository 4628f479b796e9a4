/*
 * Routes storage-permission, item-result, preview and dialog callbacks to one of two host screens,
 * picked by kind. Kind 0 drives a clean screen for the permission and dialog callbacks and a
 * file-list screen for the item callbacks; any other kind drives a scan screen and a
 * duplicate-file screen. Each branch casts host to the class it expects, so a host of another
 * class throws ClassCastException. Item callbacks change shared state on the host: its selection
 * lists and each item's checked flag. They read that flag before flipping it.
 */
package com.welrivo.smart.alban.function.clean

import android.content.Intent
import android.os.Build

import androidx.core.app.ActivityCompat

import com.welrivo.smart.alban.function.base.BaseFunctionActivity
import com.welrivo.smart.alban.function.dialog.DialogListener
import com.welrivo.smart.alban.function.dialog.PermissionCallback
import com.welrivo.smart.alban.function.files.core.control.FileControl
import com.welrivo.smart.alban.function.files.core.models.DuplicateFile
import com.welrivo.smart.alban.function.files.core.models.SelectItem
import com.welrivo.smart.alban.function.files.ui.MaxCFileManagerActivity
import com.welrivo.smart.alban.function.files.ui.MaxCFileManagerDuplicateFileActivity
import com.welrivo.smart.alban.function.files.ui.MaxCFileManagerDuplicatePreActivity
import com.welrivo.smart.alban.function.files.ui.MaxCFileManagerPreviewActivity
import com.welrivo.smart.alban.function.files.ui.MaxCFileScanActivity
import com.welrivo.smart.alban.function.files.ui.ResultCallback

import java.io.Serializable

class ActionDispatcher(val host: BaseFunctionActivity, private val kind: Int) :
    PermissionCallback, ResultCallback, DialogListener {

    /** The host kind EmptyFilesAction switches on. */
    val type: Int get() = kind

    /**
     * Below Android 11 (R) this asks for the legacy write permission before scanning. On R and
     * above the host goes straight to a_2.p. The two branches differ only in host class, scan call
     * and request code (273 for kind 0, 0 otherwise).
     */
    override fun requestStoragePermission() {
        when (kind) {
            0 -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    val activity = host as MaxCCleanActivity
                    // When a_2.e returns true for the activity, the scan starts at once and no
                    // request is made.
                    if (kotlin.reflect.full.a_2.e(activity)) {
                        activity.viewModel?.startScan()
                    } else {
                        // Both conditions must hold to skip the system dialog: the s_2.x call with
                        // this key and false, and g_2.L for the activity and the write permission.
                        // In that case a_2.a gets the activity and request code 273 instead.
                        if (com.google.common.reflect.s_2.x("key_has_request_sd_permission", false)
                            && kotlin.reflect.jvm.internal.impl.load.java.g_2.L(
                                activity,
                                listOf("android.permission.WRITE_EXTERNAL_STORAGE")
                            )
                        ) {
                            kotlin.reflect.full.a_2.a(activity, 273)
                        } else {
                            // s_2.H is called with the same key the check above passes to s_2.x,
                            // and with true, before the system dialog. The dialog's answer comes
                            // back to the activity's permission callback under code 273.
                            com.google.common.reflect.s_2.H("key_has_request_sd_permission", true)
                            ActivityCompat.requestPermissions(
                                activity, arrayOf(
                                    "android.permission.WRITE_EXTERNAL_STORAGE"
                                ), 273
                            )
                        }
                    }
                } else {
                    kotlin.reflect.full.a_2.p(host as MaxCCleanActivity)
                }
            }
            else -> {
                // Same flow for the file-scan host, with startScanFile as the scan and 0 as the
                // request code in both the a_2.a call and the system request.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    val activity = host as MaxCFileScanActivity
                    if (kotlin.reflect.full.a_2.e(activity)) {
                        activity.startScanFile()
                    } else {
                        if (com.google.common.reflect.s_2.x("key_has_request_sd_permission", false)
                            && kotlin.reflect.jvm.internal.impl.load.java.g_2.L(
                                activity,
                                listOf("android.permission.WRITE_EXTERNAL_STORAGE")
                            )
                        ) {
                            kotlin.reflect.full.a_2.a(activity, 0)
                        } else {
                            com.google.common.reflect.s_2.H("key_has_request_sd_permission", true)
                            ActivityCompat.requestPermissions(
                                activity, arrayOf(
                                    "android.permission.WRITE_EXTERNAL_STORAGE"
                                ), 0
                            )
                        }
                    }
                } else {
                    kotlin.reflect.full.a_2.p(host as MaxCFileScanActivity)
                }
            }
        }
    }

    override fun onPermissionChecked(checked: Boolean) {
    }

    /**
     * Toggles one tapped entry. The lists are updated from the entry's old checked state, and only
     * then is the flag flipped. For example, an unchecked item is added to selectedItems and ends
     * with checked true.
     */
    override fun onResult(serializable: Serializable?) {
        when (kind) {
            0 -> {
                val fileItem = serializable as SelectItem
                (host as MaxCFileManagerActivity).apply {
                    if (fileItem.checked)
                        selectedItems.remove(fileItem)
                    else {
                        selectedItems.add(fileItem)
                        com.google.firebase.crashlytics.internal.common.d.U(
                            "event_file_selected_click", "type", trackSource
                        )
                    }
                    // The header's select-all state compares counts only. For example, 5 adapter
                    // items with 5 selected gives true, and 5 items with 4 selected gives false.
                    selectAll = adapter!!.items.size == selectedItems.size

                    updateSelectionUi()
                    binding.setAllChecked(selectAll)
                    // The flag is flipped after the lists and header are updated, so the branch
                    // above saw the state from before the tap.
                    fileItem.checked = !fileItem.checked
                    adapter!!.notifyDataSetChanged()
                }
            }
            else -> {
                val duplicateFile = serializable as DuplicateFile
                // A checked group is being deselected: the group leaves duplicateFiles, and every
                // copy in it is unchecked and removed from selectedItems.
                if (duplicateFile.checked) {
                    (host as MaxCFileManagerDuplicateFileActivity).apply {
                        duplicateFiles.remove(duplicateFile)
                        for (medium in duplicateFile.mediums) {
                            medium.checked = false
                        }
                        selectedItems.removeAll(duplicateFile.mediums)
                    }
                } else {
                    (host as MaxCFileManagerDuplicateFileActivity).apply {
                        duplicateFiles.add(duplicateFile)
                        // Every copy except the first one gets selected
                        for ((index, element) in duplicateFile.mediums.withIndex()) {
                            val selectItem = element as SelectItem
                            // For a group of three copies, indices 1 and 2 become checked and are
                            // added to selectedItems, and index 0 is removed, so one copy stays
                            // unselected.
                            if (index > 0) {
                                selectItem.checked = true
                                selectedItems.add(selectItem)
                            } else
                                selectedItems.remove(selectItem)
                        }
                    }
                }
                (host as MaxCFileManagerDuplicateFileActivity).apply {
                    // This counts whole groups, not copies. Four groups in the adapter with four
                    // in duplicateFiles sets allSelected.
                    allSelected = adapter!!.items.size == duplicateFiles.size
                    updateTotalSize()
                    binding!!.setAllChecked(allSelected)
                    duplicateFile.checked = !duplicateFile.checked
                    adapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Opens a preview for the tapped entry. The index is the start position in the file list, and
     * is unused for duplicate groups.
     */
    override fun onIndexedResult(index: Int, serializable: Serializable?) {
        when (kind) {
            0 -> {
                val fileItem = serializable as SelectItem
                // The full adapter list goes into the shared fileListLiveData before the preview
                // starts. The intent carries only the position, media type, id and source, not the
                // list.
                @Suppress("UNCHECKED_CAST")
                FileControl.instance.value.fileListLiveData.value =
                    (host as MaxCFileManagerActivity).adapter!!.items as List<SelectItem>
                (host as MaxCFileManagerActivity).apply {
                    val intent = Intent(this, MaxCFileManagerPreviewActivity::class.java)
                    intent.putExtra("media_type", mediaType)
                    intent.putExtra("id", id)
                    intent.putExtra("position", index)
                    intent.putExtra("source", sourceName)
                    startActivityForResult(intent, 0)
                    com.google.firebase.crashlytics.internal.common.d.U(
                        "event_file_preview_click", "type", trackSource
                    )
                }
            }
            else -> {
                val duplicateFile = serializable as DuplicateFile
                (host as MaxCFileManagerDuplicateFileActivity).apply {
                    // currentFile keeps the group being previewed. The intent carries only its md5
                    // and checked flag, and the preview's result returns to the host under request
                    // code 0.
                    currentFile = duplicateFile
                    val intent = Intent(this, MaxCFileManagerDuplicatePreActivity::class.java)
                    intent.putExtra("file_md5", duplicateFile.md5)
                    intent.putExtra("is_checked", duplicateFile.checked)
                    startActivityForResult(intent, 0)
                }
            }
        }
    }

    /**
     * A declined dialog finishes whichever host this kind uses; a confirmed one does nothing here.
     */
    override fun onDialogResult(confirmed: Boolean) {
        when (kind) {
            0 -> {
                if (!confirmed) {
                    (host as MaxCCleanActivity).finish()
                }
            }
            else -> {
                if (!confirmed) {
                    (host as MaxCFileScanActivity).finish()
                }
            }
        }
    }
}
