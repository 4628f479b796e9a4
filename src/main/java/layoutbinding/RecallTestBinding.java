/*
 * Holds the recall test screen's views, all handed in by the code that inflates the layout: the
 * scroll root, the template spinner, the result text and eighteen numbered buttons. The
 * constructor stores each argument in the field of the same name, and getRoot gives back the
 * scroll view.
 */
package layoutbinding;

import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/** The recall test screen's views (layout ad); MaxCRecallTestActivity finds them. */
public final class RecallTestBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final Button actionButton8;
    public final Spinner templateSpinner;
    public final TextView tvResult;
    public final Button actionButton11;
    public final Button actionButton1;
    public final Button actionButton2;
    public final Button actionButton3;
    public final Button actionButton4;
    public final Button actionButton5;
    public final Button actionButton6;
    public final Button actionButton7;
    public final Button actionButton12;
    public final Button actionButton9;
    public final Button actionButton10;
    public final Button actionButton13;
    public final Button actionButton14;
    public final Button actionButton15;
    public final Button actionButton16;
    public final Button actionButton17;
    public final Button actionButton0;

    /**
     * Apart from the spinner and the result text, every parameter after the root is a Button, so
     * the compiler cannot catch two buttons passed in swapped positions. The order is not numeric:
     * 8, spinner, result, 11, 1 to 7, 12, 9, 10, 13 to 17, then 0.
     */
    public RecallTestBinding(NestedScrollView rootView, Button actionButton8, Spinner templateSpinner, TextView tvResult, Button actionButton11, Button actionButton1, Button actionButton2, Button actionButton3, Button actionButton4, Button actionButton5, Button actionButton6, Button actionButton7, Button actionButton12, Button actionButton9, Button actionButton10, Button actionButton13, Button actionButton14, Button actionButton15, Button actionButton16, Button actionButton17, Button actionButton0) {
        this.rootView = rootView;
        this.actionButton8 = actionButton8;
        this.templateSpinner = templateSpinner;
        this.tvResult = tvResult;
        this.actionButton11 = actionButton11;
        this.actionButton1 = actionButton1;
        this.actionButton2 = actionButton2;
        this.actionButton3 = actionButton3;
        this.actionButton4 = actionButton4;
        this.actionButton5 = actionButton5;
        this.actionButton6 = actionButton6;
        this.actionButton7 = actionButton7;
        this.actionButton12 = actionButton12;
        this.actionButton9 = actionButton9;
        this.actionButton10 = actionButton10;
        this.actionButton13 = actionButton13;
        this.actionButton14 = actionButton14;
        this.actionButton15 = actionButton15;
        this.actionButton16 = actionButton16;
        this.actionButton17 = actionButton17;
        this.actionButton0 = actionButton0;
    }

    @Override
    public NestedScrollView getRoot() {
        // Returns the NestedScrollView, the view to set as the activity's content.
        return rootView;
    }
}
