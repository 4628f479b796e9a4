/*
 * Binds SelectItem entries to rows inflated from R.layout.cj, each held in a FileItemHolder. Each
 * bind sets the name, loads a center-cropped thumbnail through Glide from the item's path, and
 * sets the check icon from the checked flag. It also shows or hides the video icon according to
 * the FunctionType given at construction. Clicks on the check icon go to ClickDispatchListener
 * with code 5, and clicks on the row go to ItemClickListener with type 3.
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
import com.welrivo.smart.alban.function.base.FunctionType;
import com.welrivo.smart.alban.function.clean.ActionDispatcher;
import com.welrivo.smart.alban.function.files.core.models.SelectItem;
import com.welrivo.smart.alban.function.files.ui.ResultCallback;

import layoutbinding.FileEntryBinding;

import java.io.File;

import callbacks.ClickDispatchListener;

public final class FileItemAdapter extends ItemViewBinder {
    public final ResultCallback listener;
    /**
     * Fixed for the life of the adapter; it decides the videoIcon visibility for every row this
     * adapter binds.
     */
    public final FunctionType functionType;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object o) {
        FileItemHolder vh = (FileItemHolder) holder;
        SelectItem item = (SelectItem) o;
        FileEntryBinding v = vh.binding;
        v.nameText.setText(item.getItem().getName());
        File file = new File(item.getItem().getPath());
        // Captured now and handed to the row click listener as the index it reports.
        int pos = vh.getAbsoluteAdapterPosition();
        RequestManager requestManager = Glide.with(vh.itemView.getContext());
        RequestBuilder request = (RequestBuilder) requestManager.load(file).centerCrop();
        request.into(v.thumbnail);
        if (item.getChecked()) {
            v.checkIcon.setImageResource(R.drawable.l6);
        } else {
            v.checkIcon.setImageResource(R.drawable.l9);
        }

        // Only the video and image types set videoIcon. With any other type, a recycled holder
        // keeps its old visibility.
        if (this.functionType == FunctionType.FILE_MANAGER_VIDEO) {
            v.videoIcon.setVisibility(View.VISIBLE);
        } else if (this.functionType == FunctionType.FILE_MANAGER_IMAGE) {
            v.videoIcon.setVisibility(View.GONE);
        }

        v.checkIcon.setOnClickListener(new ClickDispatchListener(5, this, item));
        // Type 3 has no case of its own in ItemClickListener, so it reaches the default branch,
        // which calls the listener without consulting the click throttle.
        vh.itemView.setOnClickListener(new ItemClickListener(this, item, pos, 3));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.cj, parent, false);
        return new FileItemHolder(view);
    }

    public FileItemAdapter(ActionDispatcher listener, FunctionType functionType) {
        this.listener = listener;
        this.functionType = functionType;
    }
}
