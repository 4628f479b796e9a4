/*
 * Adds the app's and device's fields to a report map: package name, version, channel, OS level and
 * locale. It reads them from the runtime context, the package manager, the global params and the
 * build. Each put replaces any entry of the same name already in the map.
 */
package reportparams;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.Locale;
import java.util.Map;

import common.GlobalParams;
import runtime.AppRuntime;

/**
 * The app and device fields of an ad report: package, version, channel, OS and locale.
 */
public final class BaseReportParams implements ReportParamsProvider {
    @Override
    public void addParams(Map<String, Object> params) {
        Context context = AppRuntime.getContext();
        params.put("pkg_name", context.getPackageName());
        // If the package lookup fails, both version fields are left out entirely, while the other
        // fields are still added.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            params.put("version_name", info.versionName == null ? "" : info.versionName);
            params.put("version_code", info.getLongVersionCode());
        } catch (Exception ignored) {
        }
        Object channel = GlobalParams.params.get("key_channel");
        // A missing channel is sent as "", so the key is always present.
        params.put("channel", channel == null ? "" : channel);
        params.put("os_version", Build.VERSION.SDK_INT);
        params.put("locale", Locale.getDefault().toString());
    }
}
