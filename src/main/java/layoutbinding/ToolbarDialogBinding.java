/*
 * Holds the delete confirmation dialog's views. Title, message, cancel and confirm are found by id
 * and set directly by the dialog code, since no variable is bound and bindViews is empty.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrivo.smart.alban.R;

/**
 * Binding of the delete confirmation dialog (dialog_delete_confirm_layout): title, message,
 * cancel and confirm.
 */
public class ToolbarDialogBinding extends PlainBinding {
    public final TextView tvTitle;
    public final TextView tvContent;
    public final TextView tvCancel;
    public final TextView tvConfirm;

    public ToolbarDialogBinding(View root, Object component) {
        super(root, component);
        tvTitle = root.findViewById(R.id.fm_dialog_title);
        tvContent = root.findViewById(R.id.fm_dialog_content);
        tvCancel = root.findViewById(R.id.fm_dialog_cancel);
        tvConfirm = root.findViewById(R.id.fm_dialog_confirm);
    }

    public static ToolbarDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The only factory here; it returns the DialogDeleteConfirmLayoutBinding subclass over the
        // inflated layout, with a null component.
        return new DialogDeleteConfirmLayoutBinding(inflater.inflate(R.layout.bl, parent, attachToParent), null);
    }

    @Override
    protected void bindViews() {
    }
}
