package layoutbinding;

import android.view.View;

/**
 * The data-binding mapper's name for the activity_fm_image_video binding.
 */
public class ActivityFmImageVideoBinding extends FileManagerBinding {
    public ActivityFmImageVideoBinding(View root, Object component) {
        super(root, component);
    }
}
