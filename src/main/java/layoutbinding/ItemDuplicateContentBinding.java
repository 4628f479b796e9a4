package layoutbinding;

import android.view.View;

/**
 * The data-binding mapper's name for the item_duplicate_content binding.
 */
public class ItemDuplicateContentBinding extends FileItemBinding {
    public ItemDuplicateContentBinding(View root, Object component) {
        super(root, component);
    }
}
