package layoutbinding;

import android.view.View;

/**
 * The mapper's name for the flow_sort_list_item binding.
 */
public class FlowSortListItemBinding extends ItemFlowAppBinding {
    public FlowSortListItemBinding(View root, Object component) {
        super(root, component);
    }
}
