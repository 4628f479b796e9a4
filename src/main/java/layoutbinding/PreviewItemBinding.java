package layoutbinding;

import android.view.View;

/**
 * The activity_duplicate_preview_file binding under the name the duplicate preview page uses.
 */
public class PreviewItemBinding extends databinding.PreviewItemBinding {
    public PreviewItemBinding(View root, Object component) {
        super(root, component);
    }
}
