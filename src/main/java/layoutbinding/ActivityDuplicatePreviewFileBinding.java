package layoutbinding;

import android.view.View;

/**
 * The data-binding mapper's name for the activity_duplicate_preview_file binding.
 */
public class ActivityDuplicatePreviewFileBinding extends PreviewItemBinding {
    public ActivityDuplicatePreviewFileBinding(View root, Object component) {
        super(root, component);
    }
}
