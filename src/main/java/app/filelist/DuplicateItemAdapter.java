/*
 * Binds DuplicateFile entries to rows inflated from R.layout.cf, with one DuplicateItemHolder per
 * row. For dicType 1 or 2 the thumbnail is loaded through Glide from the file at the entry's path,
 * and every other type gets a fixed drawable chosen by its value. Clicks on the check icon go
 * through ClickDispatchListener with code 3. Clicks on the row go through ItemClickListener with
 * type 0, which reports to the listener given to the constructor.
 */
package app.filelist;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.drakeet.multitype.ItemViewBinder;
import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.clean.ActionDispatcher;
import com.welrivo.smart.alban.function.files.core.models.DuplicateFile;
import com.welrivo.smart.alban.function.files.ui.ResultCallback;

import callbacks.ClickDispatchListener;

import java.io.File;

import kotlinx.coroutines.e0_2;

import layoutbinding.DuplicateItemBinding;

public final class DuplicateItemAdapter extends ItemViewBinder {
    /**
     * Set once from the ActionDispatcher passed to the constructor and read by ItemClickListener
     * when a row is clicked.
     */
    public final ResultCallback listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object o) {
        DuplicateItemHolder vh = (DuplicateItemHolder) holder;
        DuplicateFile item = (DuplicateFile) o;
        // Read at bind time and stored in the row's click listener, so the index reported on click
        // is the one the row had when it was last bound.
        final int position = vh.getAbsoluteAdapterPosition();
        DuplicateItemBinding binding = vh.binding;
        // Types 1 and 2 load the file itself. For example, dicType 8 loads R.drawable.sm, 128
        // loads R.drawable.sh, and 16 or any other value loads R.drawable.si.
        if (item.getDicType() != 2 && item.getDicType() != 1) {
            if (item.getDicType() == 8) {
                RequestBuilder request = Glide.with(vh.itemView.getContext()).load(R.drawable.sm);
                request.into(binding.thumbnail);
            } else if (item.getDicType() == 128) {
                RequestBuilder request = Glide.with(vh.itemView.getContext()).load(R.drawable.sh);
                request.into(binding.thumbnail);
            } else if (item.getDicType() == 16) {
                RequestBuilder request = Glide.with(vh.itemView.getContext()).load(R.drawable.si);
                request.into(binding.thumbnail);
            } else {
                RequestBuilder request = Glide.with(vh.itemView.getContext()).load(R.drawable.si);
                request.into(binding.thumbnail);
            }
        } else {
            RequestManager requestManager = Glide.with(vh.itemView.getContext());
            File file = new File(item.getPath());
            RequestBuilder request = requestManager.load(file);
            request.into(binding.thumbnail);
        }

        // Set on every bind because holders are reused, and a recycled row would otherwise keep
        // the previous item's check state.
        if (item.getChecked()) {
            binding.checkIcon.setImageResource(R.drawable.l6);
        } else {
            binding.checkIcon.setImageResource(R.drawable.l9);
        }

        binding.sizeText.setText(e0_2.p(item.getSize()));
        // The count text and the label both use the size of getMediums(); the label formats that
        // number through R.string.e7.
        binding.countText.setText(String.valueOf(item.getMediums().size()));
        binding.checkIcon.setOnClickListener(new ClickDispatchListener(3, this, item));
        binding.labelText.setText(vh.itemView.getContext().getString(R.string.e7, new Object[]{Integer.valueOf(item.getMediums().size())}));
        binding.nameText.setText(item.getName());
        // Type 0 makes ItemClickListener consult the shared ClickThrottle before calling the
        // listener.
        vh.itemView.setOnClickListener(new ItemClickListener(this, item, position, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.cf, parent, false);
        return new DuplicateItemHolder(view);
    }

    public DuplicateItemAdapter(ActionDispatcher listener) {
        this.listener = listener;
    }
}
