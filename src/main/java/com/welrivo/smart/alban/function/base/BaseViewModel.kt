package com.welrivo.smart.alban.function.base

import androidx.lifecycle.ViewModel

/**
 * Common base type for view models. It adds nothing to ViewModel and can be created on its own by
 * a ViewModelProvider (the dialogs do).
 */
open class BaseViewModel : ViewModel()
