package com.welrivo.smart.alban.function.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Common base type for the app's activities. It adds nothing to AppCompatActivity.
 */
abstract class BaseActivity : AppCompatActivity()
