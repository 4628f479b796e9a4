package com.welrivo.smart.alban.function.base

import android.view.View
import com.welrivo.smart.alban.function.main.utils.FunctionRouteHelper

/**
 * The two buttons of the quit-offer dialog: 0 opens the offered function, 1 quits the app.
 */
class DialogClickListener(private val dialog: BackAppInterceptDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = dialog.activity ?: return
        dialog.dismiss()
        if (action == 0) {
            FunctionRouteHelper.jumpFunctionAct(activity, dialog.functionInfo.first, "home", 112)
        } else {
            activity.finish()
        }
    }
}
