/*
 * Handles clicks on the WhatsApp result screen, with `action` picking the branch. Action 0 logs
 * "event_scan_result_click" when the host is `MaxCCleanActivity`, then either launches through
 * `ActivityUtils` or starts `clean2` on the view model. Actions 1 and any other value toggle the
 * cache group or the files group, then select whichever of the two groups is still checked.
 */
package com.welrivo.smart.alban.function.clean.whatsapp

import android.view.View

import com.google.firebase.crashlytics.internal.common.d
import com.welrivo.smart.alban.function.clean.MaxCCleanActivity

import utils.ActivityUtils

class WhatsAppDisplayClickListener(
    private val fragment: WhatsAppDisplayFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Delete
                if (fragment.activity is MaxCCleanActivity) {
                    // Reports the function type's `trackSource` together with the activity's
                    // `fromRecall` and `fromFinish` flags.
                    d.S(
                        null,
                        "event_scan_result_click",
                        hashMapOf(
                            "source" to (fragment.activity as MaxCCleanActivity).getFunctionType().trackSource,
                            "from_recall" to (fragment.activity as MaxCCleanActivity).fromRecall,
                            "from_finish" to (fragment.activity as MaxCCleanActivity).fromFinish
                        )
                    )
                }
                // When `canCleanFree` is true the clean does not start here; `clean2` runs only in
                // the other branch.
                if (fragment.canCleanFree()) {
                    ActivityUtils.launch(v.context)
                    com.bumptech.glide.c.f(fragment)
                } else {
                    fragment.viewModel.clean2()
                }
            }

            1 -> {
                // After toggling group 0, selects group 0 if it is checked, otherwise group 1 if
                // checked. If neither is checked, no selection is made.
                fragment.toggleGroupSelection(fragment.findGroupIndex(0))
                fragment.viewModel.groups.let {
                    if (it[fragment.findGroupIndex(0)].checked) {
                        fragment.selectGroup(0)
                    } else {
                        if (it[fragment.findGroupIndex(1)].checked) {
                            fragment.selectGroup(1)
                        }
                    }
                }
            }

            else -> {
                // The same as action 1 with the roles of groups 0 and 1 swapped.
                fragment.toggleGroupSelection(fragment.findGroupIndex(1))
                fragment.viewModel.groups.let {
                    if (it[fragment.findGroupIndex(1)].checked) {
                        fragment.selectGroup(1)
                    } else {
                        if (it[fragment.findGroupIndex(0)].checked) {
                            fragment.selectGroup(0)
                        }
                    }
                }
            }
        }
    }

}
