package layoutbinding;

import android.view.View;

/**
 * The data-binding mapper's name for the item_duplicate_top_layout binding.
 */
public class ItemDuplicateTopLayoutBinding extends SimilarGroupBinding {
    public ItemDuplicateTopLayoutBinding(View root, Object component) {
        super(root, component);
    }
}
