/*
 * Shows one list of traffic rows made of mixed objects. A FlowRecord becomes a header row, a
 * FlowFooter becomes a footer row, and anything else is bound as a FlowEntry app row. Each row's
 * view type is the layout id it inflates, so getItemViewType and onCreateViewHolder must map types
 * the same way. App rows get their background and divider from their place in the list. The first
 * app row sits after an optional leading record, and the last app row is the one two places from
 * the end.
 */
package com.welrivo.smart.alban.function.flowmonitor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivo.smart.alban.R;

import flowmodel.FlowEntry;
import flowmodel.FlowFooter;
import flowmodel.FlowRecord;
import kotlinsupport.Intrinsics;
import layoutbinding.ItemFlowAppBinding;
import layoutbinding.ItemFlowFooterBinding;
import layoutbinding.ItemFlowHeaderBinding;

import java.util.List;

public final class FlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced as a whole through setItems. Null or empty means no rows.
     */
    public List items;

    public final void setItems(List datas) {
        Intrinsics.checkNotNullParameter(datas, "datas");
        datas.size();
        items = datas;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        List list = items;
        // Both null and empty give 0, so RecyclerView never asks for a position here while there
        // are no items.
        return (list == null || list.isEmpty()) ? 0 : items.size();
    }

    /**
     * A null element, or any type other than FlowRecord and FlowFooter, falls through to the
     * app-row layout.
     */
    @Override
    public final int getItemViewType(int i) {
        List list = items;
        Object obj = list != null ? list.get(i) : null;
        if (obj != null) {
            if (obj instanceof FlowRecord) {
                return R.layout.bu;
            }
            if (obj instanceof FlowFooter) {
                return R.layout.bt;
            }
        }
        return R.layout.bv;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        List list = items;
        if (list != null) {
            Object obj = list.get(i);
            // Null elements are skipped without binding, and the holder keeps whatever it showed
            // before.
            if (obj == null) {
                return;
            }
            // The view type is worked out again rather than read from the holder, and each branch
            // checks both the element's type and the holder's type before binding.
            int itemViewType = getItemViewType(i);
            int headerLayout = R.layout.bu;
            if (itemViewType == headerLayout) {
                FlowRecord flowRecord = obj instanceof FlowRecord ? (FlowRecord) obj : null;
                if (flowRecord == null) {
                    return;
                }
                FlowItemViewHolder flowItemViewHolder = viewHolder instanceof FlowItemViewHolder ? (FlowItemViewHolder) viewHolder : null;
                if (flowItemViewHolder == null) {
                    return;
                }
                ItemFlowHeaderBinding headerBinding = flowItemViewHolder.binding;
                headerBinding.setRecord(flowRecord);
                headerBinding.executePendingBindings();
                return;
            }
            if (itemViewType == R.layout.bt) {
                FlowFooter flowFooter = obj instanceof FlowFooter ? (FlowFooter) obj : null;
                if (flowFooter == null) {
                    return;
                }
                if (viewHolder instanceof SummaryViewHolder) {
                    SummaryViewHolder summaryViewHolder = (SummaryViewHolder) viewHolder;
                }
                return;
            }
            // An element that reached the app-row type but is not a FlowEntry is left unbound.
            FlowEntry flowEntry = obj instanceof FlowEntry ? (FlowEntry) obj : null;
            if (flowEntry == null) {
                return;
            }
            FlowAppViewHolder flowAppViewHolder = viewHolder instanceof FlowAppViewHolder ? (FlowAppViewHolder) viewHolder : null;
            if (flowAppViewHolder == null) {
                return;
            }
            ItemFlowAppBinding appBinding = flowAppViewHolder.binding;
            appBinding.setEntry(flowEntry);
            appBinding.executePendingBindings();
            // The holder carries its adapter so the whole list can be read here to find where this
            // row sits.
            FlowAdapter flowAdapter = flowAppViewHolder.adapter;
            List list2 = flowAdapter.items;
            Intrinsics.checkNotNull(list2);
            // 1 when the list starts with a header record
            int headerOffset = list2.get(0) instanceof FlowRecord ? 1 : 0;
            // The first app row gets R.drawable.st when more app rows follow it. It gets
            // R.drawable.sq when it is the only one: with a leading record, the list size is then
            // headerOffset + 2.
            if (flowAppViewHolder.getAdapterPosition() == headerOffset && list2.size() != headerOffset + 2) {
                appBinding.getRoot().setBackgroundResource(R.drawable.st);
            } else {
                List list3 = flowAdapter.items;
                Intrinsics.checkNotNull(list3);
                if (flowAppViewHolder.getAdapterPosition() == headerOffset && list3.size() == headerOffset + 2) {
                    appBinding.getRoot().setBackgroundResource(R.drawable.sq);
                } else if (flowAppViewHolder.getAdapterPosition() == list3.size() - 2) {
                    appBinding.getRoot().setBackgroundResource(R.drawable.sr);
                } else {
                    appBinding.getRoot().setBackgroundResource(R.color.bc);
                }
            }
            int adapterPosition = flowAppViewHolder.getAdapterPosition();
            List list4 = flowAdapter.items;
            Intrinsics.checkNotNull(list4);
            int size = list4.size() - 2;
            View dividerView = appBinding.viewDivider;
            // The divider is hidden only on the row at size minus 2, and shown on all others
            // because holders are reused. In [record, app, footer], position 1 loses its divider.
            if (adapterPosition == size) {
                Intrinsics.checkNotNullExpressionValue(dividerView, "viewDivider");
                dividerView.setVisibility(View.GONE);
            } else {
                Intrinsics.checkNotNullExpressionValue(dividerView, "viewDivider");
                dividerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Each branch uses the same layout id as getItemViewType, so the holder class always
        // matches the type RecyclerView asked for.
        if (i == R.layout.bu) {
            LayoutInflater from = LayoutInflater.from(parent.getContext());
            int headerLayoutId = ItemFlowHeaderBinding.LAYOUT_ID;
            ItemFlowHeaderBinding headerBinding = (ItemFlowHeaderBinding) ItemFlowHeaderBinding.inflate(from, parent, false);
            Intrinsics.checkNotNullExpressionValue(headerBinding, "inflate(...)");
            return new FlowItemViewHolder(headerBinding);
        }
        if (i == R.layout.bt) {
            LayoutInflater from2 = LayoutInflater.from(parent.getContext());
            int footerLayoutId = ItemFlowFooterBinding.LAYOUT_ID;
            ItemFlowFooterBinding footerBinding = (ItemFlowFooterBinding) ItemFlowFooterBinding.inflate(from2, parent, false);
            Intrinsics.checkNotNullExpressionValue(footerBinding, "inflate(...)");
            return new SummaryViewHolder(footerBinding);
        }
        // Every view type other than the two above gets an app-row holder, which also holds a
        // reference back to this adapter.
        LayoutInflater from3 = LayoutInflater.from(parent.getContext());
        int appLayoutId = ItemFlowAppBinding.LAYOUT_ID;
        ItemFlowAppBinding appBinding = (ItemFlowAppBinding) ItemFlowAppBinding.inflate(from3, parent, false);
        Intrinsics.checkNotNullExpressionValue(appBinding, "inflate(...)");
        return new FlowAppViewHolder(this, appBinding);
    }
}
