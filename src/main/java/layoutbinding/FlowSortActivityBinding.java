package layoutbinding;

import android.view.View;

import databinding.ActivityFlowSortBinding;

/**
 * The mapper's name for the flow_sort_activity binding.
 */
public class FlowSortActivityBinding extends ActivityFlowSortBinding {
    public FlowSortActivityBinding(View root, Object component) {
        super(root, component);
    }
}
