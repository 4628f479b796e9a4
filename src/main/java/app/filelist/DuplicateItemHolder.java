/*
 * Holds one duplicate-entry row and binds its view to a DuplicateItemBinding through
 * DataBindingUtil, so DuplicateItemAdapter can fill its fields.
 */
package app.filelist;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import layoutbinding.DuplicateItemBinding;

public final class DuplicateItemHolder extends RecyclerView.ViewHolder {
    public final DuplicateItemBinding binding;

    public DuplicateItemHolder(View itemView) {
        super(itemView);
        this.binding = (DuplicateItemBinding) DataBindingUtil.bind(itemView);
    }
}
