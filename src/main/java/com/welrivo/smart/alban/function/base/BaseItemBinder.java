package com.welrivo.smart.alban.function.base;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import java.util.List;

/**
 * A list adapter whose rows are data-binding layouts: each row's binding and item go to
 * bindItem.
 */
public abstract class BaseItemBinder extends BaseQuickAdapter<Object, BaseDataBindingHolder<ViewDataBinding>> {

    public BaseItemBinder(int layoutResId) {
        super(layoutResId);
    }

    public abstract void bindItem(ViewDataBinding binding, Object item);

    @Override
    protected void convert(BaseDataBindingHolder<ViewDataBinding> holder, Object item) {
        bindItem(holder.getDataBinding(), item);
    }

    /** Replaces the rows with data. */
    public void setData(List data) {
        setList(data);
    }
}
