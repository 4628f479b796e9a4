package com.welrivo.smart.alban.function.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.welrivo.smart.alban.R

/**
 * A spinner shown while an ad or a page is being prepared. It cannot be closed by a tap outside.
 */
class LoadingDialog(context: Context) : BaseDialog(context) {

    override fun createContent(root: FrameLayout): View =
        LayoutInflater.from(mContext).inflate(R.layout.mainui_loading, root, false)

    fun showLoading() = show()

    fun hideLoading() = dismissSafely()

    fun dismissLoading() = dismissSafely()

    fun dismiss() = dismissSafely()
}
