package com.welrivo.smart.alban.function.main

import android.Manifest
import android.os.Build
import androidx.core.app.ActivityCompat

/**
 * The permission page's button: asks for access to all files (the settings page from Android 11,
 * the storage permission before).
 */
fun requestPermissionClick(activity: MaxCMainActivity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        kotlin.reflect.full.a_2.p(activity)
    } else {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
    }
}

/** A file-manager card's button opens its category through the router. */
fun itemClickAction(activity: MaxCMainActivity, viewModel: MainViewModel, item: FileManagerFunItem) {
    viewModel.openFunction(activity, MainViewModel.toFunctionType(item.id))
}
