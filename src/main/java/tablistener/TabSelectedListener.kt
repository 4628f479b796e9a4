/*
 * Switches the file manager's list to the folder named by the selected tab's tag. Every switch
 * clears the selection and the select-all state before the adapter redraws.
 */
package tablistener

import com.google.android.material.tabs.TabLayout
import com.welrivo.smart.alban.function.files.core.models.SelectItem
import com.welrivo.smart.alban.function.files.ui.MaxCFileManagerActivity

/**
 * Folder tabs of the file manager: selecting a tab shows that folder's media (its tag keys
 * mediaGroups) with nothing checked.
 */
class TabSelectedListener(
    private val activity: MaxCFileManagerActivity,
    private val kind: Int
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // A tab without a String tag returns here, so the current key and the list stay as they
        // were.
        val key = tab.tag as? String ?: return
        activity.currentTabKey = key
        val items = ArrayList<Any>()
        // A key with no group gives an empty list.
        activity.mediaGroups[key]?.forEach { items.add(SelectItem(it)) }
        // The selection is cleared before the list changes, so no checked entry still points at
        // the previous folder's rows.
        activity.selectedItems.clear()
        activity.selectAll = false
        activity.binding.setSelectAll(false)
        activity.adapter?.items = items
        activity.updateSelectionUi()
        activity.adapter?.notifyDataSetChanged()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
