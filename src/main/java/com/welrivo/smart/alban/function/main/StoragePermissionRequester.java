/*
 * Permission callback the main activity uses before opening a function that needs storage. Below
 * API 30, the function opens directly when a_2.e accepts the context. Otherwise it goes to a
 * helper or to a system request for WRITE_EXTERNAL_STORAGE, depending on whether it asked before.
 * On API 30 and above the whole job goes to a single a_2.p call.
 */
package com.welrivo.smart.alban.function.main;

import kotlin.collections.CollectionsKt;
import android.os.Build;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.common.reflect.s_2;
import com.welrivo.smart.alban.function.base.FunctionType;
import com.welrivo.smart.alban.function.dialog.PermissionCallback;
import com.welrivo.smart.alban.function.main.utils.FunctionRouteHelper;

public final class StoragePermissionRequester implements PermissionCallback {
    public final FragmentActivity fragmentActivity;
    public final MaxCMainActivity activity;
    public final FunctionType type;

    /**
     * The same main activity can be passed twice: once as the owner and once as the
     * FragmentActivity used for checks and requests.
     */
    public StoragePermissionRequester(MaxCMainActivity activity, MaxCMainActivity fragmentActivity, FunctionType type) {
        this.activity = activity;
        this.fragmentActivity = fragmentActivity;
        this.type = type;
    }

    @Override
    public final void requestStoragePermission() {
        FragmentActivity context = this.fragmentActivity;
        // API 30 is Android 11, where WRITE_EXTERNAL_STORAGE no longer grants broad file access,
        // so the legacy runtime request is used only below it.
        if (Build.VERSION.SDK_INT < 30) {
            ProvidableCompositionLocal local = MaxCMainActivity.LocalViewModel;
            if (kotlin.reflect.full.a_2.e(context)) {
                FunctionRouteHelper.jumpFunctionAct(context, this.type, "home", 112);
            } else {
                // Once asked before and the rationale applies, the helper takes over; otherwise ask the system directly
                if (s_2.x("key_has_request_sd_permission", false)
                        && kotlin.reflect.jvm.internal.impl.load.java.g_2.L(context,
                        CollectionsKt.listOf("android.permission.WRITE_EXTERNAL_STORAGE"))) {
                    kotlin.reflect.full.a_2.a(context, 0);
                } else {
                    // The flag is saved before asking. On a later call, for example after a
                    // denial, the helper branch is taken whenever the second check also holds.
                    s_2.H("key_has_request_sd_permission", true);
                    ActivityCompat.requestPermissions(context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
                }
            }
            return;
        }
        kotlin.reflect.full.a_2.p(context);
    }

    @Override
    public final void onPermissionChecked(boolean checked) {
    }

}
