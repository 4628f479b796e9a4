package layoutbinding;

import android.view.View;

/**
 * The data-binding mapper's name for the adapter_similar_parent_item binding.
 */
public class AdapterSimilarParentItemBinding extends AdsHolder {
    public AdapterSimilarParentItemBinding(View root, Object component) {
        super(root, component);
    }
}
