/*
 * Copies the string chosen in a spinner into the activity: type 0 sets subtitleText, and any other
 * type sets titleText. The items list must match the spinner's entries position for position,
 * since the position indexes it directly and the value is cast to String.
 */
package com.welrivo.smart.alban.function.recall;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

public final class ActivitySpinnerListener implements AdapterView.OnItemSelectedListener {

    public final int type;
    public final MaxCRContentUtilActivity activity;
    public final List items;

    public ActivitySpinnerListener(MaxCRContentUtilActivity activity, List data, int type) {
        this.type = type;
        this.activity = activity;
        this.items = data;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int i = this.type;
        MaxCRContentUtilActivity activity = this.activity;
        List items = this.items;
        switch (i) {
            case 0:
                activity.subtitleText = (String) items.get(position);
                break;
            default:
                activity.titleText = (String) items.get(position);
                break;
        }
    }

    /**
     * Leaves the last chosen text in place when the selection is cleared.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
