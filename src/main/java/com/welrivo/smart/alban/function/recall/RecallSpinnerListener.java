/*
 * One spinner listener for two setups chosen by type, with the two Object fields cast differently
 * in each. Type 0 treats first as an array of scene keys and second as the content utility
 * activity, and loads the scene for the chosen key. Other types treat first as the test activity
 * and second as a list of templates, and store the chosen template.
 */
package com.welrivo.smart.alban.function.recall;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.welrivo.smart.alban.function.recall.manager.RecallUtils;

import java.util.List;

import kotlinx.coroutines.Dispatchers;

import support.KotlinSupport;

public final class RecallSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final int type;
    /**
     * Paired with second by type; a mismatched pair fails with ClassCastException on the first
     * selection.
     */
    public final Object first;
    public final Object second;

    public RecallSpinnerListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (this.type) {
            case 0:
                String key = ((String[]) this.first)[position];
                MaxCRContentUtilActivity activity = (MaxCRContentUtilActivity) this.second;
                // A null array entry throws here instead of reaching extractDollarSegment.
                KotlinSupport.checkNotNull(key);
                int INITIAL_INDEX = MaxCRContentUtilActivity.INITIAL_INDEX;
                activity.getClass();
                // The chosen key is reduced by RecallUtils.extractDollarSegment, and only that
                // result reaches loadByScene.
                String sceneKey = RecallUtils.extractDollarSegment(key);
                activity.loadByScene(sceneKey);
                break;
            default:
                MaxCRecallTestActivity maxCRecallTestActivity = (MaxCRecallTestActivity) this.first;
                List list = (List) this.second;
                maxCRecallTestActivity.selectedTemplate = (String) list.get(position);
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
