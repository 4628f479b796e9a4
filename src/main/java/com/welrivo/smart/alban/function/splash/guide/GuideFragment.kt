/*
 * Base fragment that gives subclasses the NoobGuideViewModel scoped to the host activity, so
 * sibling guide fragments share one instance.
 */
package com.welrivo.smart.alban.function.splash.guide

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.welrivo.smart.alban.function.base.BaseFragment

abstract class GuideFragment : BaseFragment() {
    lateinit var viewModel: NoobGuideViewModel

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an attached activity, viewModel stays unset and reading it throws.
        activity?.let {
            viewModel = ViewModelProvider(it).get(NoobGuideViewModel::class.java)
        }
    }
}
