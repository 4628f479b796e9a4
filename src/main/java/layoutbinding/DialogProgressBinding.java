/*
 * Wraps the progress dialog's root with no view fields; its factory inflates layout bp with a null
 * component, and bindViews has no state to apply.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrivo.smart.alban.R;

/**
 * Binding of the progress dialog (dialog_progress): a spinner.
 */
public class DialogProgressBinding extends PlainBinding {

    public DialogProgressBinding(View root, Object component) {
        super(root, component);
    }

    public static DialogProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DialogProgressBinding(inflater.inflate(R.layout.bp, parent, attachToParent), null);
    }

    @Override
    protected void bindViews() {
    }
}
