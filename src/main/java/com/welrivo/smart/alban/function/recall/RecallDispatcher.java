/*
 * Turns a received notification proto into a RecallContentEntity, then turns that entity into a
 * reminder run on the main thread. buildEntity maps the scene, resolves the four texts against the
 * activity, and filters the notification templates, dialog templates and modes through
 * RecallCompat. remind looks up the function spec for the entity's action and builds a launch
 * intent and a RecallData. It then hands the rest to a block run through withContext on the main
 * dispatcher. remind follows the coroutine convention: it returns either the suspension marker or
 * Unit.
 */
package com.welrivo.smart.alban.function.recall;

import kotlin.collections.CollectionsKt;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.zenralix.notification.nano.RecallProto;
import com.welrivo.smart.alban.function.recall.manager.RecallFunctionSpec;
import com.welrivo.smart.alban.function.recall.manager.LaunchStyle;
import com.welrivo.smart.alban.function.recall.manager.RecallUtils;
import com.welrivo.smart.alban.function.recall.manager.entity.RecallContentEntity;
import com.welrivo.smart.alban.function.recall.manager.entity.RecallData;


import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.a0_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.Dispatchers;

import runtime.RuntimeHelpers;

public final class RecallDispatcher {

    /**
     * Returns Unit at once when the action matches no spec or the scene is null. In both cases no
     * intent is built.
     */
    public static Object remind(RecallContentEntity contentEntity, String scene, String launchScene, AppCompatActivity activity, Continuation continuation) {

        LinkedHashMap descriptors = RecallFunctionSpec.specs;
        String str = contentEntity.action;
        RecallFunctionSpec functionSpec = com.google.gson.internal.b.c(str);
        Unit unit = Unit.INSTANCE;

        if (functionSpec == null) {
            return unit;
        }

        String regexScene = contentEntity.regexScene;
        LaunchStyle launchStyle = new LaunchStyle(scene, null, launchScene);
        // The launch modes are fixed to the single value 3. Its first element becomes the
        // launchMode stored in RecallData, so launchMode is always 3 here.
        ArrayList launchModes = CollectionsKt.arrayListOf(new Integer[]{new Integer(3)});

        // This check runs after the LaunchStyle is built but before any intent work. A null scene
        // therefore costs only that allocation.
        if (scene == null) {
            return unit;
        }

        Intent intent = RecallUtils.buildLaunchIntent(activity, functionSpec, contentEntity, scene, launchStyle.getStyleKey(), 9, 0, regexScene, null);
        int launchMode = ((Number) a0_2.C0(launchModes)).intValue();
        RecallData params = new RecallData(functionSpec.type, regexScene, contentEntity, intent, functionSpec.behavior.iconRes, null, scene, launchMode, launchStyle.getStyleKey(), 1);

        // The activity, the params, the style, the spec and the mode list all go to the block that
        // runs on the main thread.
        Object result = RuntimeHelpers.withContext(Dispatchers.getMain(), new MaxCRecallTestActivity$Companion$remind$2(activity, params, launchStyle, functionSpec, launchModes, null), continuation);


        // When the block suspends, the marker is passed up so that the caller resumes through the
        // continuation. Otherwise the call completes with Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
    }

    /**
     * Returns null for a null proto or for a scene that does not map. The fallbacks differ by
     * field: dialog templates fall back to "", notification templates have no fallback, and modes
     * fall back to [3].
     */
    public static RecallContentEntity buildEntity(RecallProto.NotificationInfo notificationInfo, final AppCompatActivity activity) {

        if (notificationInfo == null) return null;
        Lazy dialogTemplates = RecallUtils.enabledDialogTemplates;
        String scene = RecallUtils.mapScene(notificationInfo.scene);

        if (scene == null) return null;

        String contentId = notificationInfo.contentId;
        String title = RecallUtils.resolveText(activity, notificationInfo.title, null);
        String content = RecallUtils.resolveText(activity, notificationInfo.content, null);
        String positiveBtn = RecallUtils.resolveText(activity, notificationInfo.positiveBtn, null);
        String negativeBtn = RecallUtils.resolveText(activity, notificationInfo.negativeBtn, null);
        Lazy enableMode = RecallCompat.mEnableMode;
        String str2 = notificationInfo.iconUrl;

        // An empty icon URL is stored as null.
        String iconUrl = (str2 != null && str2.length() != 0) ? str2 : null;

        String[] notificationTemplateRaw = notificationInfo.notificationTemplate;
        RuntimeHelpers.checkExpressionNotNull(notificationTemplateRaw, "notificationTemplate");

        ArrayList notificationTemplate = RecallCompat.filterNotificationTemplates(null, notificationTemplateRaw);
        String[] dialogTemplateRaw = notificationInfo.dialogTemplate;

        RuntimeHelpers.checkExpressionNotNull(dialogTemplateRaw, "dialogTemplate");
        ArrayList dialogTemplate = RecallCompat.filterDialogTemplates("", dialogTemplateRaw);
        int[] modeRaw = notificationInfo.mode;

        RuntimeHelpers.checkExpressionNotNull(modeRaw, "mode");

        List mode = RecallCompat.filterModes(modeRaw);
        String action = notificationInfo.action;
        // contentId and action are checked only here, after the texts have already been resolved
        // and the templates filtered.
        RuntimeHelpers.checkNotNull(contentId);
        RuntimeHelpers.checkNotNull(action);
        String language = notificationInfo.language;
        RuntimeHelpers.checkExpressionNotNull(language, "language");

        return new RecallContentEntity(contentId, title, content, positiveBtn, negativeBtn, iconUrl, notificationTemplate, dialogTemplate, mode, action, language, scene, null);
    }
}
