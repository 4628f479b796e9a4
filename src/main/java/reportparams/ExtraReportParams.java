package reportparams;

import android.content.Context;

import java.util.Map;

import common.InstallInfo;
import runtime.AppRuntime;

/**
 * The install fields of an ad report: the first install time and the installer.
 */
public final class ExtraReportParams implements ReportParamsProvider {
    @Override
    public void addParams(Map<String, Object> params) {
        Context context = AppRuntime.getContext();
        params.put("install_time", InstallInfo.firstInstallTime);
        try {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            params.put("installer", installer == null ? "" : installer);
        } catch (Exception ignored) {
        }
    }
}
