/*
 * Finds the permission dialog's title, message and confirm button by id; the factory inflates
 * layout bo with the caller's parent and attach choice and a null component. Nothing is bound in
 * bindViews, so texts and clicks are set directly on the fields.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrivo.smart.alban.R;

/**
 * Binding of the permission dialog (dialog_open_perm): title, message and the confirm button.
 */
public class DialogOpenPermBinding extends PlainBinding {
    public final TextView titleText;
    public final TextView messageText;
    public final TextView confirmButton;

    public DialogOpenPermBinding(View root, Object component) {
        super(root, component);
        // findViewById yields null for an id the inflated layout lacks, which would leave that
        // field null.
        titleText = root.findViewById(R.id.perm_title);
        messageText = root.findViewById(R.id.perm_message);
        confirmButton = root.findViewById(R.id.perm_confirm_button);
    }

    public static DialogOpenPermBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DialogOpenPermBinding(inflater.inflate(R.layout.bo, parent, attachToParent), null);
    }

    @Override
    protected void bindViews() {
    }
}
