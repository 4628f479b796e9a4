/*
 * Static registry mapping each recall scene key to the function type, icon style and target used
 * for that scene. The map is filled once in the static initializer, keeps insertion order, and
 * tmpActions exposes its keys read-only. Each spec stores its three constructor values twice under
 * two field names, always the same objects, so readers of either name see identical data.
 */
package com.welrivo.smart.alban.function.recall.manager;

import com.welrivo.smart.alban.function.base.FunctionType;

import java.util.LinkedHashMap;

public final class RecallFunctionSpec {
    // Recall scene key -> function spec
    public static final LinkedHashMap specs;
    public final FunctionType functionType;
    public final RecallIconStyle behavior;
    public final RecallTarget recallTarget;
    // The same three under the names the loop and the test screens use.
    public final FunctionType type;
    public final RecallIconStyle iconStyle;
    public final RecallTarget target;
    /** The actions whose contents the heads-up loop may rotate through: every spec's. */
    public static final java.util.Set<String> tmpActions;

    static {
        LinkedHashMap map = new LinkedHashMap();
        // Iteration follows this put order, so code that walks specs or tmpActions meets the
        // scenes in exactly this sequence.
        map.put("cleaner/file_manage_similar_photo", new RecallFunctionSpec(FunctionType.SIMILAR_PHOTO, RecallIconStyleM.INSTANCE, new SimilarPhotoRecallTarget()));
        map.put("cleaner/junk_clean", new RecallFunctionSpec(FunctionType.GARBAGE_CLEAN, RecallIconStyleH.instance, new RecallCleanTarget()));
        map.put("cleaner/cellular_data", new RecallFunctionSpec(FunctionType.FLOW_MONITOR, RecallIconStyleJ.instance, new RecallFlowSortTarget()));
        map.put("cleaner/notification_clean", new RecallFunctionSpec(FunctionType.NOTIFY_CLEAN, RecallIconStyleL.instance, new NotificationCleanRecallTarget()));
        // The WhatsApp and TikTok targets both resolve to MaxCCleanActivity; only the FunctionType
        // and icon style separate these two scenes.
        map.put("cleaner/whatsapp_clean", new RecallFunctionSpec(FunctionType.WHAT_APPS_CLEAN, RecallIconStyleN.instance, new WhatsAppCleanRecallTarget()));
        map.put("cleaner/tiktok_clean", new RecallFunctionSpec(FunctionType.TIKTOK_CLEAN, RecallIconStyleI.instance, new TikTokCleanRecallTarget()));
        map.put("cleaner/file_manage_image", new RecallFunctionSpec(FunctionType.FILE_MANAGER_IMAGE, RecallIconStyleG.instance, new RecallFileTargetA()));
        map.put("cleaner/file_manage_video", new RecallFunctionSpec(FunctionType.FILE_MANAGER_VIDEO, RecallIconStyleK.instance, new RecallFileTargetB()));
        specs = map;
        // unmodifiableSet wraps the live keySet view rather than a copy, so removing through
        // tmpActions throws, yet any later put into the public specs map shows up here too.
        tmpActions = java.util.Collections.unmodifiableSet(map.keySet());
    }

    public RecallFunctionSpec(FunctionType functionType, RecallIconStyle behavior, RecallTarget recallTarget) {
        this.functionType = functionType;
        this.behavior = behavior;
        this.recallTarget = recallTarget;
        this.type = functionType;
        this.iconStyle = behavior;
        this.target = recallTarget;
    }
}
