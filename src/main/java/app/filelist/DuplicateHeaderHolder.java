/*
 * Holds one list row and binds its view to a FileItemBinding through DataBindingUtil, exposing the
 * binding so a binder can fill its fields.
 */
package app.filelist;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import layoutbinding.FileItemBinding;

public final class DuplicateHeaderHolder extends RecyclerView.ViewHolder {
    public final FileItemBinding binding;

    public DuplicateHeaderHolder(View itemView) {
        super(itemView);
        this.binding = (FileItemBinding) DataBindingUtil.bind(itemView);
    }
}
