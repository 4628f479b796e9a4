/*
 * Binds DuplicateFile groups to rows inflated from R.layout.ch, held in SimilarGroupHolder. Each
 * bind sets the action button text from the checked flag, the size text from e0_2.p, and a count
 * of the group's mediums formatted through R.string.e7. Only the action button gets a click
 * listener, not the row. It is an ItemClickListener of type 1, which reports to the
 * DuplicatePreClickListener given at construction without throttling.
 */
package app.filelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.files.core.models.DuplicateFile;
import com.welrivo.smart.alban.function.files.core.models.SelectItem;
import com.welrivo.smart.alban.function.files.ui.DuplicatePreClickListener;
import com.welrivo.smart.alban.function.files.ui.ResultCallback;

import java.util.ArrayList;

import kotlinx.coroutines.e0_2;

import layoutbinding.SimilarGroupBinding;

public final class SimilarGroupAdapter extends ItemViewBinder {
    /**
     * Holds the DuplicatePreClickListener from the constructor; ItemClickListener case 1 calls it
     * only when it is not null.
     */
    public final ResultCallback listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object o) {
        SimilarGroupHolder vh = (SimilarGroupHolder) holder;
        DuplicateFile item = (DuplicateFile) o;
        final int position = vh.getAbsoluteAdapterPosition();
        ArrayList<SelectItem> mediums = item.getMediums();
        SimilarGroupBinding binding = vh.binding;
        // An unchecked group shows R.string.ad and a checked one R.string.b8. The text is set on
        // every bind so a reused holder never keeps the old label.
        if (!item.getChecked()) {
            binding.actionButton.setText(R.string.ad);
        } else {
            binding.actionButton.setText(R.string.b8);
        }

        binding.sizeText.setText(e0_2.p(item.getSize()));
        binding.countText.setText(vh.itemView.getContext().getString(R.string.e7, new Object[]{Integer.valueOf(mediums.size())}));
        // The position captured above is passed back with the group when the button is pressed.
        binding.actionButton.setOnClickListener(new ItemClickListener(this, item, position, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.ch, parent, false);
        return new SimilarGroupHolder(view);
    }

    public SimilarGroupAdapter(DuplicatePreClickListener listener) {
        this.listener = listener;
    }
}
