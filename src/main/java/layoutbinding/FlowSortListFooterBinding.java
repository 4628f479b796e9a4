package layoutbinding;

import android.view.View;

/**
 * The mapper's name for the flow_sort_list_footer binding.
 */
public class FlowSortListFooterBinding extends ItemFlowFooterBinding {
    public FlowSortListFooterBinding(View root, Object component) {
        super(root, component);
    }
}
