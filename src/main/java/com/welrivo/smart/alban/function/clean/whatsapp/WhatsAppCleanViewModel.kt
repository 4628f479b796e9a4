/*
 * Scans WhatsApp cache and WhatsApp files through the repository and turns each result into a
 * group of image, video and other-file subgroups. It then posts the groups and the checked size to
 * the UI. The `groups` list is the shared model: `addGroup` fills it during `performScan`,
 * `setItemChecked` edits its check flags, and `performClean` reads them. For that reason a scan
 * has to finish before selection or cleaning works on anything. `onStop` stores a timestamp under
 * "cd_time_whatsapp".
 */
package com.welrivo.smart.alban.function.clean.whatsapp

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.clean.CleanCooldown
import com.welrivo.smart.alban.function.clean.CleanViewModel
import com.welrivo.smart.alban.function.clean.whatsapp.manager.WhatsAppFileScanner
import com.welrivo.smart.alban.function.util.AppUtil

import java.io.File
import java.util.ArrayList
import java.util.Locale

import model.CleanGroup
import model.CleanSubGroup
import model.ScanFile

import kotlinx.coroutines.delay

import prefstore.PreferenceEditor as AnalyticsEvent
import settings.AnalyticsTracker

class WhatsAppCleanViewModel : CleanViewModel() {

    /**
     * Publishes the same `groups` instance, not a copy.
     */
    val groupsLiveData = MutableLiveData<ArrayList<CleanGroup>>()
    val groups: ArrayList<CleanGroup> = ArrayList()
    /**
     * Bytes of all checked subgroups, recomputed by `updateTotalSize`.
     */
    val sizeLiveData = MutableLiveData<Long>(0L)
    override val scanFlow = MutableLiveData<Any>()
    private val fileRepo = WhatsAppFileScanner()

    override fun createFragment(): Fragment {
        val fragment = WhatsAppDisplayFragment()
        return fragment
    }

    override fun getType(): Int {
        return R.string.pl
    }

    override fun getTitleRes(): Int {
        val res: Int = R.drawable.p6
        return res
    }

    override fun onCleanStart() {
    }

    override suspend fun performClean() {
        // Deletes files only when both the group and the subgroup are checked. Only successful
        // deletes add to `totalSize`, so a failed delete frees zero bytes.
        for (group in groups) {
            if (group.checked) {
                for (child in group.children) {
                    if (child.checked) {
                        for (scanFile in child.files) {
                            val file = File(scanFile.path)
                            // A deleted file reports a length of 0, so read it first
                            val length = file.length()
                            if (file.delete()) {
                                totalSize += length
                            }
                        }
                    }
                }
            }
        }
    }

    override fun shouldShowScanFinishAd(): Boolean {
        return CleanCooldown.isWhatsAppCooling()
    }

    override suspend fun performScan() {
        val repo = fileRepo.repo
        // Both repository calls receive `scanFlow`, so each can report into the same LiveData.
        val cacheFiles = repo.getAllWhatsAppCache(scanFlow)
        val whatsAppFiles = repo.getAllWhatsAppFiles(scanFlow)

        // Group 0 holds cache files and group 1 holds other WhatsApp files. The type also becomes
        // the group's last constructor value.
        addGroup(0, cacheFiles)
        addGroup(1, whatsAppFiles)

        // Results are posted no sooner than two seconds after both scans return.
        delay(2000L)

        groupsLiveData.postValue(groups)

        updateTotalSize()

        // Reports the size of everything found, not the checked size.
        onScanComplete(totalSize4)
    }

    override fun onPause() {
    }

    override fun onStop() {
        // Remember when the WhatsApp clean last ran
        val tracker = CleanCooldown.cache as AnalyticsTracker
        val event = AnalyticsEvent(tracker)
        // Saves the current time in milliseconds; `commit` persists it.
        event.add(System.currentTimeMillis(), "cd_time_whatsapp")
        event.commit()
    }

    /**
     * A group stays checked while any of its children is checked. Unchecking the last checked
     * child unchecks the group. Indices out of range throw.
     */
    fun setItemChecked(
        groupIndex: Int,
        childIndex: Int,
        checked: Boolean
    ) {
        val children = groups[groupIndex].children
        children[childIndex].checked = checked
        val anyChecked = children.firstOrNull { it.checked }
        groups[groupIndex].checked = (anyChecked != null)
        updateTotalSize()
    }

    /**
     * Sums checked children across all groups without looking at `group.checked`. `postValue`
     * allows calls from a background coroutine.
     */
    fun updateTotalSize() {
        var total = 0L
        for (group in groups) {
            var groupSize = 0L
            for (child in group.children) {
                if (child.checked) {
                    groupSize += child.size
                }
            }
            total += groupSize
        }
        sizeLiveData.postValue(total)
    }

    /**
     * Only grows as `addGroup` runs, so it totals all scanned groups.
     */
    var totalSize4 = 0L
    var displaySize = 0L

    /**
     * Sorts files by the first match in `mimeType`: "image", then "video", then everything else.
     * For example, "image/jpeg" goes to images and "audio/mpeg" goes to files.
     */
    fun addGroup(type: Int, files: List<ScanFile>) {
        val imageList = ArrayList<ScanFile>()
        val videoList = ArrayList<ScanFile>()
        val fileList = ArrayList<ScanFile>()

        for (file in files) {
            when {
                file.mimeType.contains("IMAGE".lowercase(Locale.ROOT)) -> {
                    imageList += file
                }

                file.mimeType.contains("VIDEO".lowercase(Locale.ROOT)) -> {
                    videoList += file
                }

                else -> {
                    fileList += file
                }
            }
        }

        val imageSize = imageList.fold(0L) { acc, scanFile -> acc + scanFile.size }
        val videoSize = videoList.fold(0L) { acc, scanFile -> acc + scanFile.size }
        val fileSize = fileList.fold(0L) { acc, scanFile -> acc + scanFile.size }
        val totalSize = imageSize + videoSize + fileSize
        val imageSizeStr = AppUtil.formatSizeDecimal(imageSize, false)
        val videoSizeStr = AppUtil.formatSizeDecimal(videoSize, false)
        val fileSizeStr = AppUtil.formatSizeDecimal(fileSize, false)
        val totalSizeStr = AppUtil.formatSizeDecimal(totalSize, false)
        // All three subgroups are created even when a list is empty, in which case its size is 0,
        // so ids 0, 1 and 2 keep a fixed order.
        val imageSubGroup = CleanSubGroup(0, imageSize, imageSizeStr, imageList, 0)
        val videoSubGroup = CleanSubGroup(1, videoSize, videoSizeStr, videoList, 1)
        val fileSubGroup = CleanSubGroup(2, fileSize, fileSizeStr, fileList, 2)
        val subGroups = ArrayList<CleanSubGroup>()
        subGroups.add(imageSubGroup)
        subGroups.add(videoSubGroup)

        subGroups.add(fileSubGroup)

        totalSize4 += totalSize
        val group = CleanGroup(
            type,
            totalSize,
            totalSizeStr,
            subGroups,
            type
        )
        groups.add(group)

    }

}
