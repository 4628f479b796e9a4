package com.welrivo.smart.alban.function.recall.manager;

import com.welrivo.smart.alban.function.base.FunctionType;

import java.util.LinkedHashMap;

/**
 * Ties a recall scene to its FunctionType, icon style and target activity.
 */
public final class RecallFunctionSpec {
    // Recall scene key -> function spec
    public static final LinkedHashMap specs;
    public final FunctionType functionType;
    public final RecallIconStyle behavior;
    public final RecallTarget recallTarget;

    static {
        // LinkedHashMap keeps put order, so iterating specs visits the scenes in the order listed
        // here.
        LinkedHashMap map = new LinkedHashMap();
        map.put("cleaner/file_manage_similar_photo", new RecallFunctionSpec(FunctionType.SIMILAR_PHOTO, SimilarPhotoRecallIconStyle.instance, new SimilarPhotoRecallTarget()));
        map.put("cleaner/junk_clean", new RecallFunctionSpec(FunctionType.GARBAGE_CLEAN, JunkCleanRecallIconStyle.instance, new RecallCleanTarget()));
        map.put("cleaner/cellular_data", new RecallFunctionSpec(FunctionType.FLOW_MONITOR, CellularDataRecallIconStyle.instance, new RecallFlowSortTarget()));
        map.put("cleaner/notification_clean", new RecallFunctionSpec(FunctionType.NOTIFY_CLEAN, NotificationCleanRecallIconStyle.instance, new NotificationCleanRecallTarget()));
        // The WhatsApp and TikTok scenes reach the same activity; only their FunctionType values
        // differ.
        map.put("cleaner/whatsapp_clean", new RecallFunctionSpec(FunctionType.WHAT_APPS_CLEAN, WhatsAppCleanRecallIconStyle.instance, new WhatsAppCleanRecallTarget()));
        map.put("cleaner/tiktok_clean", new RecallFunctionSpec(FunctionType.TIKTOK_CLEAN, TikTokCleanRecallIconStyle.instance, new TikTokCleanRecallTarget()));
        map.put("cleaner/file_manage_image", new RecallFunctionSpec(FunctionType.FILE_MANAGER_IMAGE, FileImageRecallIconStyle.instance, new ImageFileRecallTarget()));
        map.put("cleaner/file_manage_video", new RecallFunctionSpec(FunctionType.FILE_MANAGER_VIDEO, FileVideoRecallIconStyle.instance, new VideoFileRecallTarget()));
        // The map is published only after every entry has been added.
        specs = map;
    }

    public RecallFunctionSpec(FunctionType functionType, RecallIconStyle behavior, RecallTarget recallTarget) {
        this.functionType = functionType;
        this.behavior = behavior;
        this.recallTarget = recallTarget;
    }
}
