package layoutbinding;

import android.view.View;

/**
 * The mapper's name for the flow_sort_fragment binding.
 */
public class FlowSortFragmentBinding extends FragmentFlowSortBinding {
    public FlowSortFragmentBinding(View root, Object component) {
        super(root, component);
    }
}
