package com.welrivo.smart.alban.function.clean.result

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.welrivo.smart.alban.function.base.BaseActivity
import com.welrivo.smart.alban.function.main.utils.FunctionRouteHelper

/**
 * The page every cleaner ends on: the cleaning step (unless the launch skips it), the header for
 * the function, the ad slot and the recommended functions, whose taps open them through the router.
 */
class CleanResultActivity : BaseActivity() {
    private val vm: ResultViewModel by lazy { ViewModelProvider(this)[ResultViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.initArguments(intent)
        setContent {
            CleanResultDisplay(vm, vm.showAnimation.value, this) { type ->
                FunctionRouteHelper.startFunctionPage(this, type, "finish", vm.isFromRecall, true)
                finish()
            }
        }
    }
}
