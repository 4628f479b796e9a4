package layoutbinding;

import android.view.View;

/**
 * The data-binding mapper's name for the activity_fm_preview binding.
 */
public class ActivityFmPreviewBinding extends PreviewActivityBinding {
    public ActivityFmPreviewBinding(View root, Object component) {
        super(root, component);
    }
}
