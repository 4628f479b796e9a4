/*
 * Wraps the ad-loading dialog's inflated root with no view fields; the only factory inflates
 * layout bi and passes a null component.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrivo.smart.alban.R;

/**
 * Binding of the ad-loading dialog (dialog_ad_loading): a spinner while the ad loads.
 */
public class DialogAdLoadingBinding extends PlainBinding {

    public DialogAdLoadingBinding(View root, Object component) {
        super(root, component);
    }

    public static DialogAdLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The caller chooses the parent and whether to attach; a null parent inflates the view
        // detached.
        return new DialogAdLoadingBinding(inflater.inflate(R.layout.bi, parent, attachToParent), null);
    }

    @Override
    protected void bindViews() {
    }
}
