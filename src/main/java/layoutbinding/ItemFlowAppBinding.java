/*
 * Shows one app's traffic row. setEntry stores a FlowEntry and, through PlainBinding's markDirty,
 * schedules a rebind. When pending bindings execute, bindViews copies the entry's icon, name,
 * percent and size into the views found by id. The divider is looked up but never written here.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrivo.smart.alban.R;

import flowmodel.FlowEntry;

/**
 * Binding of one app row (flow_sort_list_item): icon, name, share bar, size and divider.
 */
public class ItemFlowAppBinding extends PlainBinding {
    public static final int LAYOUT_ID = R.layout.bv;
    public final ImageView iconView;
    public final TextView nameText;
    public final ProgressBar percentBar;
    public final TextView sizeText;
    public final View viewDivider;
    private FlowEntry entry;

    public ItemFlowAppBinding(View root, Object component) {
        super(root, component);
        iconView = root.findViewById(R.id.flow_item_icon);
        nameText = root.findViewById(R.id.flow_item_name);
        percentBar = root.findViewById(R.id.flow_item_progress);
        sizeText = root.findViewById(R.id.flow_item_size);
        viewDivider = root.findViewById(R.id.flow_item_divider);
    }

    public static ItemFlowAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Builds a FlowSortListItemBinding over the inflated view, with a null component.
        return new FlowSortListItemBinding(inflater.inflate(LAYOUT_ID, parent, attachToParent), null);
    }

    public void setEntry(FlowEntry entry) {
        // The views are not touched yet; they change only when pending bindings execute, so
        // reading nameText right after this still gives the old text.
        this.entry = entry;
        markDirty();
    }

    public FlowEntry getEntry() {
        return entry;
    }

    @Override
    protected void bindViews() {
        // With no entry, the row keeps what it showed before, so setting null does not clear a
        // reused row.
        if (entry == null) {
            return;
        }
        iconView.setImageDrawable(entry.icon);
        nameText.setText(entry.name);
        percentBar.setProgress(entry.percent);
        sizeText.setText(entry.size);
    }
}
