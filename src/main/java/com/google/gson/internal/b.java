package com.google.gson.internal;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welrivo.smart.alban.function.base.FunctionType;
import com.welrivo.smart.alban.function.recall.manager.RecallFunctionSpec;

/**
 * The app's merged page launchers: the cleaners, the file pages, photo privacy, the web page and
 * the rate-us dialog, plus the recall action lookup. Pages are started by class name.
 */
public class b {
    private static final String PKG = "com.welrivo.smart.alban.function.";

    /** The recall function spec for an action such as "cleaner/junk_clean", or null. */
    public static RecallFunctionSpec c(String action) {
        return action == null ? null : (RecallFunctionSpec) RecallFunctionSpec.specs.get(action);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the clean page: cleanType 1 junk, 2 TikTok, 3 WhatsApp. */
    public static void h(Context context, int cleanType, boolean fromRecall, boolean fromRecommend) {
        Intent intent = new Intent().setClassName(context.getPackageName(), PKG + "clean.MaxCCleanActivity");
        intent.putExtra("clean_type", cleanType);
        intent.putExtra("key_is_from_recall", fromRecall);
        intent.putExtra("key_is_from_recommend", fromRecommend);
        start(context, intent);
    }

    /** Opens the file list of type at position (-1 for the list itself). */
    public static void i(Context context, FunctionType type, int position, String source, int launchFlag, boolean fromRecall) {
        Intent intent = new Intent().setClassName(context.getPackageName(), PKG + "files.ui.MaxCFileManagerActivity");
        intent.putExtra("media_type", type);
        intent.putExtra("id", position);
        intent.putExtra("source", source);
        intent.putExtra("launch_flag", launchFlag);
        intent.putExtra("key_is_from_recall", fromRecall);
        start(context, intent);
    }

    /** Opens the photo privacy page. */
    public static void j(Context context, String source, boolean adEnabled, int launchFlag) {
        Intent intent = new Intent().setClassName(context.getPackageName(), PKG + "photoprivacy.MaxCPhotoPrivacyActivity");
        intent.putExtra("source", source);
        intent.putExtra("ad_enabled", adEnabled);
        intent.putExtra("launch_flag", launchFlag);
        start(context, intent);
    }

    /** Opens the web page at url under title. */
    public static void k(Context context, String title, String url) {
        Intent intent = new Intent().setClassName(context.getPackageName(), PKG + "web.MaxCCommonWebActivity");
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_url", url);
        start(context, intent);
    }

    /** Shows the rate-us dialog. */
    public static void m(FragmentManager manager, String tag) {
        try {
            DialogFragment dialog = (DialogFragment) Class.forName(PKG + "rateus.RateUsDialogFragment")
                    .getDeclaredConstructor().newInstance();
            dialog.show(manager, tag);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("rate-us dialog missing", e);
        }
    }
}
