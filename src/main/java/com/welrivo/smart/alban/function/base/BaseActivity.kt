package com.welrivo.smart.alban.function.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Common base type for the app's activities. It adds nothing to AppCompatActivity.
 */
abstract class BaseActivity : AppCompatActivity() {
    /** True while the activity is resumed, that is, in front of the user. */
    val isForeground: Boolean
        get() = lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)
}
