/*
 * Holds views passed in by its creator and does no lookups itself. The root reaches callers only
 * through getRoot, as ViewBinding requires.
 */
package layoutbinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The recall content test screen's views (layout ab); MaxCRContentUtilActivity finds them. */
public final class ActivityContentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final Spinner bodySpinner;
    public final Spinner titleSpinner;
    public final Spinner sceneSpinner;
    public final Button sendButton;

    /**
     * The constructor does no checking, so a null passed here stays null in the final field.
     */
    public ActivityContentBinding(LinearLayout rootView, RecyclerView recyclerView, Spinner bodySpinner, Spinner titleSpinner,
                                  Spinner sceneSpinner, Button sendButton) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.bodySpinner = bodySpinner;
        this.titleSpinner = titleSpinner;
        this.sceneSpinner = sceneSpinner;
        this.sendButton = sendButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
