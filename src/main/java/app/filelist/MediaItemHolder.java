/*
 * Holds one media row and binds its view to a MediaItemBinding through DataBindingUtil, so
 * MediaItemAdapter can fill its fields.
 */
package app.filelist;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import layoutbinding.MediaItemBinding;

public final class MediaItemHolder extends RecyclerView.ViewHolder {
    public final MediaItemBinding binding;

    public MediaItemHolder(View itemView) {
        super(itemView);
        this.binding = (MediaItemBinding) DataBindingUtil.bind(itemView);
    }
}
