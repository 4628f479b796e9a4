/*
 * Handles clicks on the TikTok clean screen. Action 0 logs a scan-result click with the hosting
 * activity's source and recall/finish flags, then either opens the main screen or starts cleaning
 * through the view model. Any other action flips select-all on the adapter and redraws every row.
 */
package com.welrivo.smart.alban.function.clean.tiktok

import android.view.View
import com.welrivo.smart.alban.function.clean.MaxCCleanActivity
import utils.ActivityUtils
import java.util.HashMap

class TikTokCleanClickListener(val fragment: TikTokCleanDisplayFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Only 0 runs the clean path; every other value, such as 1, falls to the select-all
        // branch.
        when (action) {
            0 -> {
                // The event is logged only when the host is MaxCCleanActivity, since all three
                // values come from it; the clean or redirect below runs either way.
                if (fragment.activity is MaxCCleanActivity) {
                    val params = HashMap<String, Any?>()
                    params["source"] = (fragment.activity as MaxCCleanActivity).functionType.trackSource
                    params["from_recall"] = (fragment.activity as MaxCCleanActivity).fromRecall
                    params["from_finish"] = (fragment.activity as MaxCCleanActivity).fromFinish
                    com.google.firebase.crashlytics.internal.common.d.S(null, "event_scan_result_click", params)
                }

                // Nothing left to clean: go back to the main screen instead of cleaning
                if (fragment.totalSize <= 0 && ActivityUtils.getAppConfig().isEnabled()) {
                    ActivityUtils.startMainActivity(v.context)
                    com.bumptech.glide.c.f(fragment)
                } else {
                    fragment.viewModel.clean2()
                }
            }
            else -> {
                // The flag is flipped first, so the header view set at the end of this branch
                // shows the new value.
                fragment.adapter.selectAll = !fragment.adapter.selectAll
                fragment.adapter.setAllChecked(fragment.adapter.items)
                // Redraws positions 0 to size-1; for example, 5 items gives start 0 and count 5.
                fragment.adapter.notifyItemRangeChanged(0, fragment.adapter.items.size)

                fragment.adapter.mAllSelected.isSelected = fragment.adapter.selectAll
            }
        }
    }
}
