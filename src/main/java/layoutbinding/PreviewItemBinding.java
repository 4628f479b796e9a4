package layoutbinding;

import android.view.View;

import databinding.PreviewItemBinding;

/**
 * The data-binding mapper's name for the activity_duplicate_preview_file binding.
 */
public class PreviewItemBinding extends PreviewItemBinding {
    public PreviewItemBinding(View root, Object component) {
        super(root, component);
    }
}
