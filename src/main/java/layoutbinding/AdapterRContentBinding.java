package layoutbinding;

import android.view.View;

/** The data-binding mapper's name for the adapter_r_content (layout ai) binding. */
public class AdapterRContentBinding extends RecallItemBinding {
    public AdapterRContentBinding(View root, Object component) {
        super(root, component);
    }
}
