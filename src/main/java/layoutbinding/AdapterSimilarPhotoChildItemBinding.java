package layoutbinding;

import android.view.View;

/**
 * The data-binding mapper's name for the adapter_similar_photo_child_item binding.
 */
public class AdapterSimilarPhotoChildItemBinding extends SimilarPhotoItemBinding {
    public AdapterSimilarPhotoChildItemBinding(View root, Object component) {
        super(root, component);
    }
}
