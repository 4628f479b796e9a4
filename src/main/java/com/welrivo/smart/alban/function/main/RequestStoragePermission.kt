/*
 * Runs as a click lambda to ask for storage access. Below API 30, a_2.a is called when a_2.e
 * allows it, or when the request flag is already set and g_2.L agrees. Otherwise the flag is set
 * and the system dialog is shown. From API 30 on, only a_2.p runs.
 */
package com.welrivo.smart.alban.function.main

import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.google.common.reflect.s_2
private class RequestStoragePermission(
  private val page: PermissionManagerPage,
  private val activity: FragmentActivity,
) : () -> Unit {
  override fun invoke() {
    // Below API 30 the legacy write permission is asked for at runtime
    if (Build.VERSION.SDK_INT < 30) {
      if (kotlin.reflect.full.a_2.e(activity)) {
        kotlin.reflect.full.a_2.a(activity, 0)
      } else if (s_2.x("key_has_request_sd_permission", false) &&
        kotlin.reflect.jvm.internal.impl.load.java.g_2.L(
          activity,
          listOf("android.permission.WRITE_EXTERNAL_STORAGE")
        )
      ) {
        kotlin.reflect.full.a_2.a(activity, 0)
      } else {
        // The flag is set before the dialog is shown, so the next call can take the second branch.
        s_2.H("key_has_request_sd_permission", true)
        // Request code 0 is returned to the activity's onRequestPermissionsResult.
        ActivityCompat.requestPermissions(
          activity,
          arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
          0
        )
      }
    } else {
      kotlin.reflect.full.a_2.p(activity)
    }
  }
}
