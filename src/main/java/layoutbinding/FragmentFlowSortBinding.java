/*
 * Finds the flow page's two lists by id. The factories inflate layout bs and return a
 * FlowSortFragmentBinding, a subclass of this type, with a null component; bindViews is empty, so
 * each list's adapter and layout manager are set on the fields directly.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrivo.smart.alban.R;

/**
 * Binding of one flow page (flow_sort_fragment): the header list above the app list.
 */
public class FragmentFlowSortBinding extends PlainBinding {
    public final RecyclerView rvHeaderItems;
    public final RecyclerView rvOtherItems;

    public FragmentFlowSortBinding(View root, Object component) {
        super(root, component);
        rvHeaderItems = root.findViewById(R.id.flow_rv_header_items);
        rvOtherItems = root.findViewById(R.id.flow_rv_other_items);
    }

    public static FragmentFlowSortBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the caller places the returned view.
        return inflate(inflater, null, false);
    }

    public static FragmentFlowSortBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FlowSortFragmentBinding(inflater.inflate(R.layout.bs, parent, attachToParent), null);
    }

    @Override
    protected void bindViews() {
    }
}
