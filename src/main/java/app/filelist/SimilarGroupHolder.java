/*
 * Holds one group row and binds its view to a SimilarGroupBinding through DataBindingUtil, so
 * SimilarGroupAdapter can fill its fields.
 */
package app.filelist;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import layoutbinding.SimilarGroupBinding;

public final class SimilarGroupHolder extends RecyclerView.ViewHolder {
    public final SimilarGroupBinding binding;

    public SimilarGroupHolder(View itemView) {
        super(itemView);
        this.binding = (SimilarGroupBinding) DataBindingUtil.bind(itemView);
    }
}
