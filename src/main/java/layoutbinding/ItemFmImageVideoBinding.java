package layoutbinding;

import android.view.View;

/**
 * The data-binding mapper's name for the item_fm_image_video binding.
 */
public class ItemFmImageVideoBinding extends FileEntryBinding {
    public ItemFmImageVideoBinding(View root, Object component) {
        super(root, component);
    }
}
