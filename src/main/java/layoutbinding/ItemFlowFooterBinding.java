/*
 * Gives the flow list a footer row that carries no data. The constructor only hands the view to
 * PlainBinding, and bindViews is empty, so executing pending bindings leaves the footer unchanged.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrivo.smart.alban.R;

/**
 * Binding of the flow list footer (flow_sort_list_footer); nothing is bound to it.
 */
public class ItemFlowFooterBinding extends PlainBinding {
    public static final int LAYOUT_ID = R.layout.bt;

    public ItemFlowFooterBinding(View root, Object component) {
        super(root, component);
    }

    public static ItemFlowFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FlowSortListFooterBinding(inflater.inflate(LAYOUT_ID, parent, attachToParent), null);
    }

    @Override
    protected void bindViews() {
    }
}
