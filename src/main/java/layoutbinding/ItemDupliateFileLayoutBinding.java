package layoutbinding;

import android.view.View;

/**
 * The data-binding mapper's name for the item_dupliate_file_layout binding.
 */
public class ItemDupliateFileLayoutBinding extends DuplicateItemBinding {
    public ItemDupliateFileLayoutBinding(View root, Object component) {
        super(root, component);
    }
}
