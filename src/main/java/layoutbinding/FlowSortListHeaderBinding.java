package layoutbinding;

import android.view.View;

/**
 * The mapper's name for the flow_sort_list_header binding.
 */
public class FlowSortListHeaderBinding extends ItemFlowHeaderBinding {
    public FlowSortListHeaderBinding(View root, Object component) {
        super(root, component);
    }
}
