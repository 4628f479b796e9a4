package com.welrivo.smart.alban.function.files.ui

import android.content.DialogInterface
import android.content.SharedPreferences

/**
 * Dismiss listener of the delete confirmation: once the first prompt (with its countdown) was
 * seen, later prompts open with the confirm button enabled.
 */
class BaseFragment(private val hadPrompt: Boolean, private val prefs: SharedPreferences) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (!hadPrompt) {
            prefs.edit().putBoolean("had_prompt_delete", true).apply()
        }
    }
}
