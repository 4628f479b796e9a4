package layoutbinding;

import android.view.View;

/**
 * The mapper's name for the dialog_delete_confirm_layout binding.
 */
public class DialogDeleteConfirmLayoutBinding extends ToolbarDialogBinding {
    public DialogDeleteConfirmLayoutBinding(View root, Object component) {
        super(root, component);
    }
}
