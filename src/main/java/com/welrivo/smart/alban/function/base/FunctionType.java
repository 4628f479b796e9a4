package com.welrivo.smart.alban.function.base;

import com.welrivo.smart.alban.function.ads.AdConfigEntity;

/**
 * The app's functions. FunctionRouteHelper.startFunctionPage switches on the raw ordinal(), so
 * the declaration order is fixed by its case numbers: 1 junk, 2 WhatsApp, 4 notification, 5
 * TikTok, 6 app usage, 7 battery scan, 15-22/26/33 file pages, 28 device scan, 29 flow monitor,
 * 31 network speed, 32 app lock. UNUSED_* only hold ordinals no function uses.
 *
 * adConfig is the function's AdConfigEntity: enterStandalone is the ad shown when the function is
 * opened, cleanFinishStandalone the finish ad, resultNative the result-page native,
 * simplifyStandalone the ad of the simplify page, cleanBanner the clean-page banner.
 * trackSource is the "source" of the tracking events; identity keys the usage counters.
 */
public enum FunctionType {
    NULL("", "null", AdConfigEntity.EMPTY),
    GARBAGE_CLEAN("junk_clean", "garbage_clean", AdConfigEntity.JUNK_CLEAN),
    WHAT_APPS_CLEAN("whatsapp_clean", "what_apps_clean", AdConfigEntity.WHATSAPP_CLEAN),
    FACEBOOK_CLEAN("facebook_clean", "facebook_clean", AdConfigEntity.FACEBOOK_CLEANER),
    NOTIFY_CLEAN("notification_clean", "notify_clean", AdConfigEntity.NOTIFICATION_CLEAN),
    TIKTOK_CLEAN("tiktok_clean", "tiktok_clean", AdConfigEntity.TIKTOK_CLEAN),
    APP_USAGE("app_usage", "app_usage", AdConfigEntity.APP_USAGE),
    BATTERY_OPT("battery_scan", "battery_opt", AdConfigEntity.BATTERY_SCAN),
    CPU_COOL("cpu_cooler", "cpu_cool", AdConfigEntity.CPU_COOLER),
    POWER_SAVING("power_saver", "power_saving", AdConfigEntity.POWER_SAVER),
    DASHING_AND_DRAINING("dashing_and_draining", "dashing_and_draining", AdConfigEntity.EMPTY),
    LOW_BATTERY("low_battery", "low_battery", AdConfigEntity.EMPTY),
    PROCESS_MANAGER("process_manager", "process_manager", AdConfigEntity.PROCESS_MANAGER),
    SETTING("setting", "setting", AdConfigEntity.EMPTY),
    TOOL_FILE_MANAGER("file_manage", "tool_file_manager", AdConfigEntity.EMPTY),
    FILE_MANAGER_IMAGE("file_manage_image", "file_manager_image", AdConfigEntity.FILE_MANAGE_IMAGE),
    FILE_MANAGER_VIDEO("file_manage_video", "file_manager_video", AdConfigEntity.FILE_MANAGE_VIDEO),
    FILE_MANAGER_AUDIO("file_manage_audio", "file_manager_audio", AdConfigEntity.FILE_MANAGE_DELETE),
    FILE_MANAGER_DOC("file_manage_doc", "file_manager_doc", AdConfigEntity.FILE_MANAGE_DELETE),
    FILE_MANAGER_LARGE("file_manage_large", "file_manager_large", AdConfigEntity.FILE_MANAGE_DELETE),
    FILE_MANAGER_DUPLICATE("file_manage_duplicate", "file_manager_duplicate", AdConfigEntity.FILE_MANAGE_DELETE),
    FILE_MANAGER_DOWNLOADED("file_manage_downloaded", "file_manager_downloaded", AdConfigEntity.FILE_MANAGE_DELETE),
    FILE_MANAGER_APK("file_manage_apk", "file_manager_apk", AdConfigEntity.FILE_MANAGE_DELETE),
    SPEAKER_CLEAN("speaker_cleaner", "speaker_clean", AdConfigEntity.SPEAKER_CLEANER),
    UNUSED_24("", "unused_24", AdConfigEntity.EMPTY),
    UNUSED_25("", "unused_25", AdConfigEntity.EMPTY),
    SIMILAR_PHOTO("file_manage_similar_photo", "similar_photo", AdConfigEntity.FILE_MANAGE_SIMILAR),
    NETWORK_SECURITY("network_scan", "network_security", AdConfigEntity.NETWORK_SCAN),
    DEVICE_INFO("device_info", "device_info", AdConfigEntity.DEVICE_INFO),
    FLOW_MONITOR("cellular_data", "flow_monitor", AdConfigEntity.CELLULAR_DATA),
    UNUSED_30("", "unused_30", AdConfigEntity.EMPTY),
    NETWORK_SPEED("network_speed", "network_speed", AdConfigEntity.NETWORK_SPEED),
    APPLICATION_LOCK("app_lock", "application_lock", AdConfigEntity.APP_LOCK),
    PHOTO_PRIVACY("file_manage_photo_privacy", "photo_privacy", AdConfigEntity.FILE_MANAGE_DELETE);

    private final String trackSource;
    private final String identity;
    private final AdConfigEntity adConfig;

    FunctionType(String trackSource, String identity, AdConfigEntity adConfig) {
        this.trackSource = trackSource;
        this.identity = identity;
        this.adConfig = adConfig;
    }

    public final String getTrackSource() {
        return trackSource;
    }

    public final String getIdentity() {
        return identity;
    }

    public final AdConfigEntity getAdConfig() {
        return adConfig;
    }
}
