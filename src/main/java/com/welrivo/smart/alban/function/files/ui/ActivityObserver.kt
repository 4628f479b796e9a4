package com.welrivo.smart.alban.function.files.ui

import androidx.lifecycle.Observer
import com.welrivo.smart.alban.function.files.core.models.Medium

/**
 * Receives one media type's list (0 audio, 1 documents, 2 large, 3 downloads, 4 APKs, 5 photos,
 * 6 videos) and regroups the activity's tabs from it.
 */
class ActivityObserver(
    private val activity: MaxCFileManagerActivity,
    private val kind: Int
) : Observer<ArrayList<Medium>> {
    override fun onChanged(value: ArrayList<Medium>) {
        MaxCFileManagerActivity.groupFiles(activity, value)
    }
}
