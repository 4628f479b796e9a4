/*
 * Runs when the user submits. A five-star rating opens the app's Play Store listing, and any other
 * count shows a toast. Both paths then pass an event name and the selected count to d.U and close
 * the dialog.
 */
package com.welrivo.smart.alban.function.rateus

import utils.ActivityUtils
import android.content.Intent
import android.net.Uri
import com.google.common.reflect.s_2
import com.google.firebase.crashlytics.internal.common.d
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.util.AppUtil

class SubmitAction(private val f: RateUsDialogFragment) : () -> Unit {
    override fun invoke() {
        if (RateUsDialogFragment.countSelected(f) == 5) {
            s_2.t()
            // Nothing is launched when the fragment has no context, but the dismissal below still
            // happens.
            val context = f.context?.applicationContext
            if (context != null) {
                val uri = Uri.parse("market://details?id=" + context.packageName)
                val goToMarket =
                    Intent(Intent.ACTION_VIEW, uri)
                goToMarket.setPackage("com.android.vending")
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // A failed launch, such as when no store app is installed, is only printed, so the
                // event call and dismissal below still run.
                try {
                    f.startActivity(goToMarket)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            AppUtil.showToast(R.string.g1, ActivityUtils.current())
        }
        d.U("event_praise_guide_click", "star", RateUsDialogFragment.countSelected(f))
        f.dismissAllowingStateLoss()
    }
}
