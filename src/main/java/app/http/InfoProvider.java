/*
 * Builds the ClientInfo and DeviceInfo protobuf messages from the InfoCollector singleton, the
 * AppPrefs caches and Android system services. Each builder creates the process-wide collector
 * under double-checked locking if it is absent, then copies its fields, turning null strings into
 * "". Several costly values, such as install times, device id, user group and carrier, are
 * computed once and cached, and a field left at its unset value (0, null, negative or empty) is
 * tried again on the next call. Most lookups that fail fall back to defaults instead of throwing.
 * The distinct id comes only from the static cache map.
 */
package app.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.common.reflect.s_2;
import com.zenralix.attribute.AttributionInfo;
import com.zenralix.matrix.nano.MatrixProto;

import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;

import kotlinx.coroutines.e0_2;

public abstract class InfoProvider {

    /**
     * Plain unsynchronized map; its value under "key_distinct_id" is cast to String, so it must
     * hold a String there.
     */
    static public final HashMap cache = new HashMap();

    /**
     * AppPrefs.init must run first, because the reads of AppPrefs.sp below rely on it.
     */
    static public MatrixProto.ClientInfo buildClientInfo(Context context) {
        //初始化SP
        AppPrefs.init(context);

        // 是否Debug模式
        AppPrefs.sp.getBoolean("is_debug_mode", false);

        MatrixProto.ClientInfo clientInfo = new MatrixProto.ClientInfo();
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a collector.
        if (InfoCollector.instance == null) {
            synchronized (InfoCollector.class) {
                if (InfoCollector.instance == null) {
                    InfoCollector.instance = new InfoCollector(context, 0);
                }
            }
        }
        InfoCollector collector = InfoCollector.instance;
        //渠道
        String channel = collector.info().channel;
        // Null strings become "" so the message never carries a null string field.
        clientInfo.channel = channel == null ? "" : channel;

        String installer = collector.info().installer;
        //安装来源
        clientInfo.installer = installer == null ? "" : installer;

        // 版本code
        clientInfo.versionCode = collector.info().versionCode;
        //包名
        String packageName = collector.info().packageName;
        clientInfo.pkgName = packageName == null ? "" : packageName;

        //版本号
        String versionName = collector.info().versionName;
        clientInfo.versionName = versionName == null ? "" : versionName;
        // 首次使用时间
        clientInfo.firstUseTime = collector.info().firstUseTime;

        //第一次开屏动画界面的时间戳，毫秒
        if (AppPrefs.firstOpenUiTime == 0L) {
            // Only reads the stored value and never writes one, so if no activity has recorded it
            // yet the message carries 0.
            AppPrefs.firstOpenUiTime = AppPrefs.sp.getLong("first_open_ui_time", 0L);
        }
        clientInfo.firstOpenUiTime = AppPrefs.firstOpenUiTime;
//        第一次安装的时间戳，毫秒
        if (AppPrefs.firstInstallTime == 0L) {
            PackageManager packageManager = context.getPackageManager();
            try {
                // If the lookup fails the cache stays 0, and the next call tries again because the
                // guard tests for 0.
                AppPrefs.firstInstallTime = packageManager.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            } catch (Exception ignore) {
            }
        }
        clientInfo.firstInstallTime = AppPrefs.firstInstallTime;
//        最后更新时间
        if (AppPrefs.lastUpdateTime == 0L) {
            PackageManager packageManager = context.getPackageManager();
            try {
                AppPrefs.lastUpdateTime = packageManager.getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
            } catch (Exception ignore) {
            }
        }
        clientInfo.lastUpdateTime = AppPrefs.lastUpdateTime;

        try {
            // A null result or any exception leaves mediaSource and campaignID at their message
            // defaults.
            AttributionInfo attributionInfo = s_2.y(context);
            if (attributionInfo != null) {
                clientInfo.mediaSource = attributionInfo.mediaSource;
                clientInfo.campaignID = attributionInfo.campaignId;
            }
        } catch (Exception ignore) {
        }

        return clientInfo;
    }

    static public MatrixProto.DeviceInfo buildDeviceInfo(Context context) {
        MatrixProto.DeviceInfo deviceInfo = new MatrixProto.DeviceInfo();
        // Starts at 0; set to 1 by either the interface scan or the ConnectivityManager check
        // below.
        int vpn = 0;
        if (InfoCollector.instance == null) {
            synchronized (InfoCollector.class) {
                if (InfoCollector.instance == null) {
                    InfoCollector.instance = new InfoCollector(context, 0);
                }
            }
        }
        InfoCollector collector = InfoCollector.instance;
        //操作系统类型
        String osType = collector.info().osType;
        deviceInfo.osType = osType == null ? "" : osType;
        //版本号
        String osVersion = collector.info().osVersion;
        deviceInfo.osVersion = osVersion == null ? "" : osVersion;

        // 设备唯一id
        CollectedInfo idInfo = collector.info();
        if (idInfo.deviceId == null) {
            // Computed from the owner's context only while deviceId is null; a null result is
            // retried on the next call.
            idInfo.deviceId = e0_2.r((Context) idInfo.owner.context);
        }
        String deviceId = idInfo.deviceId;
        deviceInfo.deviceId = deviceId == null ? "" : deviceId;

        // 用户分组id
        CollectedInfo groupInfo = collector.info();
        // A negative value means the group has not been computed yet.
        if (groupInfo.userGroupId < 0) {
            groupInfo.userGroupId = AppPrefs.userGroupId((Context) groupInfo.owner.context);
        }
        deviceInfo.userGroupId = groupInfo.userGroupId;
        //设备厂商网络接入运营商
        CollectedInfo carrierInfo = collector.info();
        if (TextUtils.isEmpty(carrierInfo.netCarrier)) {
            Context ownerContext = (Context) carrierInfo.owner.context;
            // A result of 0 means the permission is granted, and the operator code comes from
            // TelephonyManager; otherwise "" is stored, which stays empty, so the permission is
            // checked again on every call.
            carrierInfo.netCarrier = ContextCompat.checkSelfPermission(ownerContext, "android.permission.READ_PHONE_STATE") == 0
                    ? ((TelephonyManager) ownerContext.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator() : "";
        }
        String netCarrier = carrierInfo.netCarrier;
        deviceInfo.netCarrier = netCarrier == null ? "" : netCarrier;
        //设备网络类型
        deviceInfo.networkType = collector.info().networkType;
//        设备品牌
        String vendor = collector.info().vendor;
        deviceInfo.vendor = vendor == null ? "" : vendor;
//        设备型号
        String model = collector.info().model;
        deviceInfo.model = model == null ? "" : model;
        String product = collector.info().product;
        deviceInfo.product = product == null ? "" : product;
//        机器品牌
        String brand = collector.info().brand;
        deviceInfo.brand = brand == null ? "" : brand;

        String fingerprint = collector.info().fingerprint;
        deviceInfo.fingerprint = fingerprint == null ? "" : fingerprint;

//        分辨率
        deviceInfo.width = collector.info().width;
        deviceInfo.height = collector.info().height;
        deviceInfo.uniqueId = collector.info().uniqueId;

        // Taken straight from Build, not from the collector.
        deviceInfo.sdkInt = String.valueOf(Build.VERSION.SDK_INT);
//        gaid

        String gaid = collector.info().gaid;
        deviceInfo.gaid = gaid == null ? "" : gaid;

        //默认语言
        String languageCode = collector.info().languageCode;
        deviceInfo.languageCode = languageCode == null ? "" : languageCode;
        //默认地区码
        String countryCode = collector.info().countryCode;
        deviceInfo.countryCode = countryCode == null ? "" : countryCode;

        //系统底层是为否存在telephony框架
        int telephonyState;
        try {
            if (!context.getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.telephony")) {
                // 2 means no telephony feature and 1 means present; if the feature query throws,
                // the same coding is applied to whether a TelephonyManager service exists.
                telephonyState = 2;
            } else {
                telephonyState = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE) == null) {
                telephonyState = 2;
            } else {
                telephonyState = 1;
            }
        }
        deviceInfo.telephonyState = telephonyState;
        //SIM卡状态，未安装卡为2，其他为1
        TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // A missing TelephonyManager also yields 2, the same as an absent SIM.
        deviceInfo.simState = (telephonyManager != null && telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT) ? 1 : 2;
        // An absent or null entry gives "".
        final Object distinctId = InfoProvider.cache.get("key_distinct_id");
        if (distinctId != null) {
            deviceInfo.distinctId = (String) distinctId;
        } else {
            deviceInfo.distinctId = "";
        }

        // try adb by system settings
        int adb;
        try {
            int developmentEnabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
            int globalAdbEnabled = Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
            // The three flags are ORed, so any nonzero one gives 1; for example developer settings
            // 1 with both ADB reads 0 gives 1|0|0 = 1 > 0, so adb is 1. Any exception gives 0.
            if ((Settings.Secure.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) | (developmentEnabled | globalAdbEnabled)) > 0) {
                adb = 1;
            } else {
                adb = 0;
            }
        } catch (Throwable ignore) {
            adb = 0;
        }
        deviceInfo.adb = adb;

        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                // An interface counts as VPN only when it is up, has at least one address and is
                // named tun0 or ppp0.
                if (ni.isUp() && ni.getInterfaceAddresses().size() != 0 && (TextUtils.equals(ni.getName(), "tun0") || TextUtils.equals(ni.getName(), "ppp0"))) {
                    vpn = 1;
                    break;
                }
            }
        } catch (Throwable ignore) {

        }

        // The ConnectivityManager check runs only when the scan found nothing; with no manager the
        // method returns early with vpn 0.
        if (vpn != 1) {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                vpn = 0;
                deviceInfo.vpn = vpn;
                return deviceInfo;
            }
            final NetworkInfo activeNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                vpn = 1;
            } else {
                vpn = 0;
            }
        }
        deviceInfo.vpn = vpn;
        return deviceInfo;
    }
}
