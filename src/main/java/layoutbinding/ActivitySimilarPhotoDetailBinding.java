package layoutbinding;

import android.view.View;

/**
 * The data-binding mapper's name for the activity_similar_photo_detail binding.
 */
public class ActivitySimilarPhotoDetailBinding extends DetailActivityBinding {
    public ActivitySimilarPhotoDetailBinding(View root, Object component) {
        super(root, component);
    }
}
