/*
 * Runs a one-second countdown on a dialog's confirm button: above zero it shows the dimmed count
 * and reposts itself, and at zero it enables the button at full opacity.
 */
package com.welrivo.smart.alban.function.files.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.welrivo.smart.alban.R
import layoutbinding.ToolbarDialogBinding
import kotlin.jvm.internal.Ref

class CountdownHandler(
    val countdown: Ref.IntRef,
    val context: Context?,
    val binding: ToolbarDialogBinding?,
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (countdown.element > 0) {
            val timeToSet = context!!.getString(R.string.dv, countdown.element)
            binding!!.tvConfirm.text = timeToSet
            binding.tvConfirm.alpha = 0.5f
            // The counter drops before the repost, so a start of 3 shows 3, 2, 1 and enables the
            // button on the fourth message.
            countdown.element--
            sendEmptyMessageDelayed(0, 1000)
        } else if (countdown.element == 0) {
            binding!!.tvConfirm.isEnabled = true
            binding.tvConfirm.setText(R.string.dz)
            binding.tvConfirm.alpha = 1f
        }
    }
}
