/*
 * Immutable record of six ad placement name strings for one feature, with a shared preset per
 * feature plus an all-null EMPTY. Any slot may be null where a feature has no name for it.
 * Constructor arguments, equals, hashCode and toString all follow the field declaration order, so
 * two entities holding the same six strings are equal and hash alike.
 */
package com.welrivo.smart.alban.function.ads;

import kotlin.jvm.internal.Intrinsics;

/**
 * 广告SOUCRE配置项
 */
public final class AdConfigEntity {

  /**
   * 空配置
   */
  public static final AdConfigEntity EMPTY = new AdConfigEntity(null, null, null, null, null, null);

  /**
   * 垃圾清理
   */
  public static final AdConfigEntity JUNK_CLEAN = new AdConfigEntity("junk_clean_finish_standalone",
      "junk_clean_finish_native_express", "junk_clean_standalone",
      "junk_clean_bottom_banner",
      "junk_clean_standalone",
      "junk_clean_standalone");

  /**
   * Whatsapp 清理
   */
  public static final AdConfigEntity WHATSAPP_CLEAN = new AdConfigEntity("whatsapp_clean_finish_standalone",
      "whatsapp_clean_finish_native_express", "whatsapp_clean_standalone",
      "whatsapp_clean_bottom_banner",
      "whatsapp_clean_standalone",
      "whatsapp_clean_standalone");

  /**
   * 扬声器清理
   */
  public static final AdConfigEntity SPEAKER_CLEANER = new AdConfigEntity("speaker_cleaner_finish_standalone",
      "speaker_cleaner_feed_native_express_1",
      "speaker_cleaner_feed2_native_express_2",
      "speaker_cleaner_standalone",
      null,
      null);

  /**
   * 通知栏清理
   */
  public static final AdConfigEntity NOTIFICATION_CLEAN = new AdConfigEntity("notification_clean_finish_standalone",
      "notification_clean_finish_native_express",
      "notification_clean_standalone",
      "notification_clean_bottom_banner",
      "notification_clean_standalone",
      "notification_clean_standalone");

  /**
   * TIKTOK 清理
   */
  public static final AdConfigEntity TIKTOK_CLEAN = new AdConfigEntity("tiktok_clean_finish_standalone",
      "tiktok_clean_finish_native_express",
      "tiktok_clean_standalone",
      "tiktok_clean_bottom_banner",
      "tiktok_clean_standalone",
      "tiktok_clean_standalone");

  /**
   * CPU 降温
   */
  public static final AdConfigEntity CPU_COOLER = new AdConfigEntity("cpu_cooler_finish_standalone",
      "cpu_cooler_feed_native_express_1",
      "cpu_cooler_feed2_native_express_2",
      "cpu_cooler_standalone",
      null,
      null);

  /**
   * 电池扫描
   */
  public static final AdConfigEntity BATTERY_SCAN = new AdConfigEntity(null, null,
      "battery_scan_standalone",
      "battery_scan_top_banner",
      "battery_scan_standalone",
      "battery_scan_standalone");

  /**
   * 省电模式
   */
  public static final AdConfigEntity POWER_SAVER = new AdConfigEntity("power_saver_finish_standalone",
      "power_saver_feed_native_express_1",
      "power_saver_feed2_native_express_2",
      "power_saver_standalone",
      null,
      null);

  /**
   * Facebook 清理
   */
  public static final AdConfigEntity FACEBOOK_CLEANER = new AdConfigEntity("facebook_cleaner_finish_standalone",
      "facebook_cleaner_feed_native_express",
      "facebook_cleaner_feed2_native_express",
      "facebook_cleaner_standalone",
      null,
      null);

  /**
   * 文件管理 - 删除
   */
  public static final AdConfigEntity FILE_MANAGE_DELETE = new AdConfigEntity("file_manage_delete_standalone",
      "file_manage_delete_finish_native_express",
      "file_manage_standalone",
      "file_manage_delete_bottom_banner",
      null,
      "file_manage_standalone");
  /**
   * 文件管理 - 视频
   */
  public static final AdConfigEntity FILE_MANAGE_VIDEO = new AdConfigEntity("file_manage_delete_standalone",
      "file_manage_delete_finish_native_express",
      "file_manage_standalone",
      "file_manage_delete_bottom_banner",
      "file_manage_video_standalone",
      "file_manage_standalone");

  /**
   * 文件管理 - 图片
   */
  public static final AdConfigEntity FILE_MANAGE_IMAGE = new AdConfigEntity("file_manage_delete_standalone",
      "file_manage_delete_finish_native_express",
      "file_manage_standalone",
      "file_manage_delete_bottom_banner",
      "file_manage_image_standalone",
      "file_manage_standalone");

  /**
   * 文件管理 - 相似照片
   */
  public static final AdConfigEntity FILE_MANAGE_SIMILAR = new AdConfigEntity("file_manage_delete_standalone",
      "file_manage_delete_finish_native_express",
      "file_manage_standalone",
      "file_manage_delete_bottom_banner",
      "file_manage_similar_photo_standalone",
      "file_manage_standalone");

  /**
   * 应用使用情况
   */
  public static final AdConfigEntity APP_USAGE = new AdConfigEntity(null, null, "app_usage_stadnalone",
      "app_usage_top_banner",
      "app_usage_stadnalone",
      "app_usage_stadnalone");

  /**
   * 移动数据
   */
  public static final AdConfigEntity CELLULAR_DATA = new AdConfigEntity(null, null, "cellular_data_standalone",
      "cellular_data_top_banner",
      "cellular_data_standalone",
      "cellular_data_standalone");

  /**
   * 网络扫描
   */
  public static final AdConfigEntity NETWORK_SCAN = new AdConfigEntity(null, null, "network_scan_stadnalone",
      "network_scan_top_banner",
      "network_scan_stadnalone",
      "network_scan_stadnalone");
  /**
   * Process manager preset: only cleanFinishStandalone is set, and the other five slots are null.
   */
  public static final AdConfigEntity PROCESS_MANAGER = new AdConfigEntity("process_manager_finish_standalone",
      null, null, null, null, null);

  /**
   * 设备信息
   */
  public static final AdConfigEntity DEVICE_INFO = new AdConfigEntity(null, null, "device_info_standalone",
      "device_info_top_banner",
      "device_info_standalone",
      "device_info_standalone");

  /**
   * 网络速度
   */
  public static final AdConfigEntity NETWORK_SPEED = new AdConfigEntity("network_speed_finish_standalone",
      "network_speed_finish_native_express",
      "network_speed_standalone",
      null,
      "network_speed_standalone",
      "network_speed_standalone");

  /**
   * 应用上锁
   */
  public static final AdConfigEntity APP_LOCK = new AdConfigEntity(null, null, "app_lock_standalone",
      null,
      "app_lock_standalone",
      "app_lock_standalone");
  /**
   * Usually a name ending in _finish_standalone. All four file manage presets share
   * file_manage_delete_standalone, and six presets such as BATTERY_SCAN and APP_LOCK leave it
   * null.
   */
  public final String cleanFinishStandalone;
  /**
   * A finish native_express name, or a feed name for the speaker, CPU, power saver and Facebook
   * presets. It is null wherever cleanFinishStandalone is null, and also in PROCESS_MANAGER.
   */
  public final String resultNative;
  /**
   * In most presets this is the same standalone name used by enterStandalone. For the speaker,
   * CPU, power saver and Facebook presets it holds a second feed native_express name instead.
   */
  public final String resultBack;
  /**
   * A bottom or top banner name in most presets, but a standalone name for the four feed-based
   * presets. It is null for NETWORK_SPEED, APP_LOCK and PROCESS_MANAGER.
   */
  public final String cleanBanner;
  /**
   * This is the only slot that tells FILE_MANAGE_VIDEO, FILE_MANAGE_IMAGE and FILE_MANAGE_SIMILAR
   * apart, since their other five values are identical. It is null in FILE_MANAGE_DELETE and the
   * four feed-based presets.
   */
  public final String simplifyStandalone;
  /**
   * Null in the four feed-based presets and in PROCESS_MANAGER; elsewhere it repeats the
   * resultBack name.
   */
  public final String enterStandalone;

  /**
   * Parameters are positional and unchecked, so swapping two arguments silently builds a preset
   * with names in the wrong slots.
   */
  public AdConfigEntity(String cleanFinishStandalone, String resultNative, String resultBack, String cleanBanner,
      String simplifyStandalone, String enterStandalone) {
    this.cleanFinishStandalone = cleanFinishStandalone;
    this.resultNative = resultNative;
    this.resultBack = resultBack;
    this.cleanBanner = cleanBanner;
    this.simplifyStandalone = simplifyStandalone;
    this.enterStandalone = enterStandalone;
  }

  @Override
  public final String toString() {
    // The builder stops after the enterStandalone label; a_2.u then receives the builder, the last
    // field value and the closing parenthesis.
    return androidx.compose.animation.a_2.u(new StringBuilder("AdConfigEntity(cleanFinishStandalone=")
        .append(this.cleanFinishStandalone)
        .append(", resultNative=")
        .append(this.resultNative)
        .append(", resultBack=")
        .append(this.resultBack)
        .append(", cleanBanner=")
        .append(this.cleanBanner)
        .append(", simplifyStandalone=")
        .append(this.simplifyStandalone)
        .append(", enterStandalone="), this.enterStandalone, ')');
  }

  @Override
  public final int hashCode() {
    String value = this.cleanFinishStandalone;
    // The usual 31-based chain over the six fields in order, with a null field counting as 0 and
    // int overflow wrapping. EMPTY therefore hashes to 0, and PROCESS_MANAGER hashes to the first
    // name's hash times 31 to the fifth power, wrapped.
    int result = (value == null ? 0 : value.hashCode()) * 31;
    value = this.resultNative;
    result = (result + (value == null ? 0 : value.hashCode())) * 31;
    value = this.resultBack;
    result = (result + (value == null ? 0 : value.hashCode())) * 31;
    value = this.cleanBanner;
    result = (result + (value == null ? 0 : value.hashCode())) * 31;
    value = this.simplifyStandalone;
    result = (result + (value == null ? 0 : value.hashCode())) * 31;
    value = this.enterStandalone;
    return result + (value != null ? value.hashCode() : 0);
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof AdConfigEntity)) {
      return false;
    } else {
      AdConfigEntity that = (AdConfigEntity) other;
      // Fields are compared in declaration order and the first mismatch returns false.
      // FILE_MANAGE_VIDEO against FILE_MANAGE_IMAGE passes four checks and fails on
      // simplifyStandalone.
      if (!Intrinsics.areEqual(this.cleanFinishStandalone, that.cleanFinishStandalone)) {
        return false;
      } else if (!Intrinsics.areEqual(this.resultNative, that.resultNative)) {
        return false;
      } else if (!Intrinsics.areEqual(this.resultBack, that.resultBack)) {
        return false;
      } else if (!Intrinsics.areEqual(this.cleanBanner, that.cleanBanner)) {
        return false;
      } else if (!Intrinsics.areEqual(this.simplifyStandalone, that.simplifyStandalone)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.enterStandalone, that.enterStandalone);
      }
    }
  }
}
