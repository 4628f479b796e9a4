package layoutbinding;

import android.view.View;

import databinding.ToolbarBinding;

/**
 * The data-binding mapper's name for the activity_duplicate_file binding.
 */
public class ActivityDuplicateFileBinding extends ToolbarBinding {
    public ActivityDuplicateFileBinding(View root, Object component) {
        super(root, component);
    }
}
