/*
 * Routes clicks on the recall test screen by the type given at construction. Most types call
 * testScene with a fixed scene key. Type 0 opens the content utility activity, type 8 fires the
 * template picked in the spinner, and types 9 and 10 show the "GlobalAds" and "page_recall"
 * preference groups. Type 12 writes the "scenes" array of "GlobalAds" as JSON into the result
 * text. Every branch checks the activity first and returns at once.
 */
package com.welrivo.smart.alban.function.recall;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.StringWriter;

import kotlinx.coroutines.Dispatchers;

import prefs.PreferenceFactory;

import support.KotlinSupport;

public final class RecallTestClickListener implements View.OnClickListener {

    /**
     * Fixed per button; values 0 to 16 have their own case, and every other value runs the
     * default.
     */
    public final int type;

    /**
     * Test activity the actions act on; it must be non-null, as each branch checks.
     */
    public final MaxCRecallTestActivity activity;

    public RecallTestClickListener(MaxCRecallTestActivity maxCRecallTestActivity, int i) {
        this.type = i;
        this.activity = maxCRecallTestActivity;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        MaxCRecallTestActivity activity = this.activity;
        // Each button of the test screen has its own type
        switch (type) {
            // Type 0: an explicit intent from the test activity opens MaxCRContentUtilActivity.
            case 0:
                {
                    RecallTestCompanion companion = MaxCRecallTestActivity.companion;
                    KotlinSupport.checkNotNullParameter(activity, "this$0");
                    activity.startActivity(new Intent(activity, MaxCRContentUtilActivity.class));
                    return;
                }
            // Types 1 to 4 pass plain scene keys to testScene exactly as written.
            case 1:
                {
                    RecallTestCompanion companion = MaxCRecallTestActivity.companion;
                    KotlinSupport.checkNotNullParameter(activity, "this$0");
                    MaxCRecallTestActivity.testScene(activity, "File_Manage_Video_Alert");
                    return;
                }
            case 2:
                {
                    RecallTestCompanion companion = MaxCRecallTestActivity.companion;
                    KotlinSupport.checkNotNullParameter(activity, "this$0");
                    MaxCRecallTestActivity.testScene(activity, "son_elapsed");
                    return;
                }
            case 3:
                {
                    RecallTestCompanion companion = MaxCRecallTestActivity.companion;
                    KotlinSupport.checkNotNullParameter(activity, "this$0");
                    MaxCRecallTestActivity.testScene(activity, "Return_To_Return_Alert");
                    return;
                }
            case 4:
                {
                    RecallTestCompanion companion = MaxCRecallTestActivity.companion;
                    KotlinSupport.checkNotNullParameter(activity, "this$0");
                    MaxCRecallTestActivity.testScene(activity, "State_Change_State_Alert");
                    return;
                }
            // Types 5 to 7 pass keys that wrap a name in dollar signs and add an _inner_test
            // suffix; testScene receives the whole string unchanged.
            case 5:
                {
                    RecallTestCompanion companion = MaxCRecallTestActivity.companion;
                    KotlinSupport.checkNotNullParameter(activity, "this$0");
                    MaxCRecallTestActivity.testScene(activity, "$Bright_On_Bright_Alert$_inner_test");
                    return;
                }
            case 6:
                {
                    RecallTestCompanion companion = MaxCRecallTestActivity.companion;
                    KotlinSupport.checkNotNullParameter(activity, "this$0");
                    MaxCRecallTestActivity.testScene(activity, "$Ring_And_Ring_Alert$_inner_test");
                    return;
                }
            case 7:
                {
                    RecallTestCompanion companion = MaxCRecallTestActivity.companion;
                    KotlinSupport.checkNotNullParameter(activity, "this$0");
                    MaxCRecallTestActivity.testScene(activity, "$Return_To_Return_Alert$_inner_test");
                    return;
                }
            // Type 8 uses the template stored by RecallSpinnerListener; an empty string means
            // nothing was picked, so the click does nothing.
            case 8:
                {
                    RecallTestCompanion companion = MaxCRecallTestActivity.companion;
                    KotlinSupport.checkNotNullParameter(activity, "this$0");
                    String template = activity.selectedTemplate;
                    if (template.length() != 0) {
                        activity.remindNTp(template);
                    }
                    return;
                }
            // Types 9 and 10 show the two preference groups this screen inspects; "page_recall" is
            // also the group RecallPreferenceListener reads.
            case 9:
                {
                    RecallTestCompanion companion = MaxCRecallTestActivity.companion;
                    KotlinSupport.checkNotNullParameter(activity, "this$0");
                    activity.showPreferenceGroup("GlobalAds");
                    return;
                }
            case 10:
                {
                    RecallTestCompanion companion = MaxCRecallTestActivity.companion;
                    KotlinSupport.checkNotNullParameter(activity, "this$0");
                    activity.showPreferenceGroup("page_recall");
                    return;
                }
            // Type 11 also uses the dollar form, but with an _11_001 suffix instead of
            // _inner_test.
            case 11:
                {
                    RecallTestCompanion companion = MaxCRecallTestActivity.companion;
                    KotlinSupport.checkNotNullParameter(activity, "this$0");
                    MaxCRecallTestActivity.testScene(activity, "$News_Recommend_Alert$_11_001");
                    return;
                }
            // Type 12 reads through the clicked view's context and defaults to an empty array,
            // which prints as [].
            case 12:
                {
                    RecallTestCompanion companion = MaxCRecallTestActivity.companion;
                    KotlinSupport.checkNotNullParameter(activity, "this$0");
                    TextView output = activity.getBinding().tvResult;
                    String[] scenes = PreferenceFactory.get(v.getContext()).getGroup("GlobalAds")
                            .getStringArray("scenes", new String[0]);
                    String json;
                    // Covers a null result from getStringArray, in which case the result view is
                    // cleared to an empty string.
                    if (scenes == null) {
                        json = "";
                    } else {
                        // Gson writes the array with its runtime class, so two keys a and b become
                        // ["a","b"]; the checked IOException is rethrown unchecked.
                        Gson gson = new Gson();
                        Class scenesType = scenes.getClass();
                        StringWriter writer = new StringWriter();
                        try {
                            gson.toJson(scenes, scenesType, gson.newJsonWriter(writer));
                        } catch (IOException e) {
                            throw new JsonIOException(e);
                        }
                        json = writer.toString();
                        KotlinSupport.checkNotNullExpressionValue(json, "toJson(...)");
                    }
                    output.setText(json);
                    return;
                }
            // Types 13 to 16 each send one more fixed scene key.
            case 13:
                {
                    RecallTestCompanion companion = MaxCRecallTestActivity.companion;
                    KotlinSupport.checkNotNullParameter(activity, "this$0");
                    MaxCRecallTestActivity.testScene(activity, "App_Usage_Alert");
                    return;
                }
            case 14:
                {
                    RecallTestCompanion companion = MaxCRecallTestActivity.companion;
                    KotlinSupport.checkNotNullParameter(activity, "this$0");
                    MaxCRecallTestActivity.testScene(activity, "Junk_Clean_Alert");
                    return;
                }
            case 15:
                {
                    RecallTestCompanion companion = MaxCRecallTestActivity.companion;
                    KotlinSupport.checkNotNullParameter(activity, "this$0");
                    MaxCRecallTestActivity.testScene(activity, "Battery_Scan_Alert");
                    return;
                }
            case 16:
                {
                    RecallTestCompanion companion = MaxCRecallTestActivity.companion;
                    KotlinSupport.checkNotNullParameter(activity, "this$0");
                    MaxCRecallTestActivity.testScene(activity, "Network_Scan_Alert");
                    return;
                }
            // Any other type, 17 or above or negative, sends the last fixed key.
            default:
                {
                    RecallTestCompanion companion = MaxCRecallTestActivity.companion;
                    KotlinSupport.checkNotNullParameter(activity, "this$0");
                    MaxCRecallTestActivity.testScene(activity, "Cellular_Data_Alert");
                    return;
                }
        }
    }
}
