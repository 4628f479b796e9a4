/*
 * Builds and shows a non-cancelable two-button dialog from a data-bound layout, filled with the
 * given title and message. A stored flag decides whether the confirm button starts disabled and
 * message 0 is posted to a CountdownHandler that shares the binding and a mutable delay. Tapping
 * confirm closes the dialog, runs the caller's listener and drops any pending message 0.
 */
package com.welrivo.smart.alban.function.files.ui

import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.dialog.DialogClickListener
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.p_2
import layoutbinding.ToolbarDialogBinding
import prefs.PreferenceFactory
import utils.ActivityUtils

object ConfirmDialog {
    /**
     * 显示确认删除对话框
     * @param context 上下文
     * @param title 标题内容
     * @param message 提示信息
     * @param confirmListener 确认按钮点击监听器
     * @param cancelListener 取消按钮点击监听器
     */
    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        title: String,
        message: String,
        confirmListener: View.OnClickListener?,
        cancelListener: View.OnClickListener?
    ) {
        val binding = DataBindingUtil.inflate<ToolbarDialogBinding>(
            LayoutInflater.from(context),
            R.layout.bl,
            null,
            false
        )

        val analytics = PreferenceFactory.forContext(ActivityUtils.appContext()).analytics("library_app")
        // Defaults to false, so on a first run the confirm button starts disabled. This file only
        // reads the flag; the BaseFragment dismiss listener is given both the flag and the store.
        val hadPrompt = analytics.getBoolean("had_prompt_delete", false)
        // A mutable int box shared with the handler, so any change the handler makes to element is
        // seen through this same reference.
        val delay = Ref.IntRef()
        delay.element = 5
        val handler = CountdownHandler(delay, context, binding, Looper.getMainLooper())
        // 尚未提示过删除时，先禁用确认按钮并启动计时
        if (!hadPrompt) {
            handler.sendEmptyMessage(0)
            binding.tvConfirm.isEnabled = false
        }
        binding.tvTitle.text = title
        binding.tvContent.text = message
        val builder = AlertDialog.Builder(context, R.style.ua)
        builder.setView(binding.root)
            .setCancelable(false)
        val dialog = builder.create()

        dialog.setOnDismissListener(BaseFragment(hadPrompt, analytics))

        p_2.a(binding.tvCancel)
        binding.tvCancel.setOnClickListener(DialogClickListener(cancelListener, dialog, 4))
        p_2.a(binding.tvConfirm)
        // 确认按钮点击监听
        binding.tvConfirm.setOnClickListener { v ->
            run {
                dialog.dismiss()
                confirmListener?.onClick(v)
                // Removing message 0 after dismissal leaves nothing queued for the handler once
                // the dialog is gone.
                handler.removeMessages(0)
            }
        }
        // 显示对话框
        dialog.show()
        // 设置对话框样式
        val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        binding.root.layoutParams = layoutParams
    }
}
