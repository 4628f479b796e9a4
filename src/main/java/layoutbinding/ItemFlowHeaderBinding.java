/*
 * Fills the traffic list header from a FlowRecord. setRecord stores the record and marks the
 * binding dirty. When pending bindings execute, bindViews writes today's total as it is, and the
 * received, sent and month values through string resources that take each value as their format
 * argument.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrivo.smart.alban.R;

import flowmodel.FlowRecord;

/**
 * Binding of the flow list header (flow_sort_list_header): today's total, received, sent and the
 * month's total.
 */
public class ItemFlowHeaderBinding extends PlainBinding {
    public static final int LAYOUT_ID = R.layout.bu;
    public final TextView todayText;
    public final TextView rxText;
    public final TextView txText;
    public final TextView monthText;
    private FlowRecord record;

    public ItemFlowHeaderBinding(View root, Object component) {
        super(root, component);
        todayText = root.findViewById(R.id.flow_header_today);
        rxText = root.findViewById(R.id.flow_header_rx);
        txText = root.findViewById(R.id.flow_header_tx);
        monthText = root.findViewById(R.id.flow_header_month);
    }

    public static ItemFlowHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FlowSortListHeaderBinding(inflater.inflate(LAYOUT_ID, parent, attachToParent), null);
    }

    public void setRecord(FlowRecord record) {
        this.record = record;
        markDirty();
    }

    public FlowRecord getRecord() {
        return record;
    }

    @Override
    protected void bindViews() {
        // A null record leaves the header's earlier text in place, so clearing the record does not
        // blank the views.
        if (record == null) {
            return;
        }
        todayText.setText(record.todayTotal);
        // getString(id, arg) formats the resource with the value in its placeholder. Resources
        // come from the root view's context, so they follow its locale and configuration on each
        // bind.
        rxText.setText(getRoot().getContext().getString(R.string.flow_header_rx, record.todayRx));
        txText.setText(getRoot().getContext().getString(R.string.flow_header_tx, record.todayTx));
        monthText.setText(getRoot().getContext().getString(R.string.flow_header_month, record.monthTotal));
    }
}
