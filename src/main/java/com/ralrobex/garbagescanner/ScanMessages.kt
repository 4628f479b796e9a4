package com.ralrobex.garbagescanner

import android.os.Message
import apk.ScanGroup
import bean.GarbageItemBean
import com.ralrobex.garbagescanner.utils.GarbageUtils

/**
 * Carries the dispatcher's messages to the junk-clean view model on the main thread:
 * 1068 an item being scanned (its label), 1086 the scan started, 1088 all groups found (in
 * ScanItemType order, picked in full; their total goes to the counting animation).
 */
object ScanMessages {
    @JvmStatic
    fun handle(manager: GarbageScannerManager, message: Message): Boolean {
        val viewModel = manager.scanSettings?.viewModel ?: return false
        when (message.what) {
            1068 -> {
                val item = message.obj as? GarbageItemBean ?: return true
                GarbageUtils.getItemLabel(item)?.let { viewModel.pendingLiveData.value = it }
            }

            1086 -> viewModel.scanStartLiveData.value = true

            1088 -> {
                @Suppress("UNCHECKED_CAST")
                val groups = (message.obj as List<ScanGroup>).toList().sortedBy { it.type.ordinal }
                var selected = 0L
                groups.forEach { group ->
                    group.selectedSize = if (group.checked) group.size else 0L
                    selected += group.selectedSize
                }
                val total = manager.totalSize.get()
                viewModel.scanGroups.value = groups
                viewModel.cachedSize.value = total
                viewModel.totalSize2.value = selected
                viewModel.scanStarted = true
                viewModel.eventChannel.trySend(total)
            }

            else -> return false
        }
        return true
    }
}
