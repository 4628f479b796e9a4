/*
 * Holds one file row and binds its view to a FileEntryBinding through DataBindingUtil, so
 * FileItemAdapter can fill its fields.
 */
package app.filelist;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import layoutbinding.FileEntryBinding;

public final class FileItemHolder extends RecyclerView.ViewHolder {
    public final FileEntryBinding binding;

    public FileItemHolder(View itemView) {
        super(itemView);
        this.binding = (FileEntryBinding) DataBindingUtil.bind(itemView);
    }
}
