package layoutbinding;

import android.view.View;

/**
 * The data-binding mapper's name for the item_fm_other_file binding.
 */
public class ItemFmOtherFileBinding extends MediaItemBinding {
    public ItemFmOtherFileBinding(View root, Object component) {
        super(root, component);
    }
}
