/*
 * Binds SelectItem entries to rows inflated from R.layout.ck, held in MediaItemHolder. The icon is
 * set through a Coil request: videos and images load the file itself, APKs load an ApkIconModel,
 * and audio, download and all other items load a fixed drawable. Each request also sets D and F to
 * one drawable. The row then shows the file name, the modification time with the size, and the
 * check state. Clicks on the check icon go to ClickDispatchListener code 4, and clicks on the row
 * go to ItemClickListener type 2, which is throttled.
 */
package app.filelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.clean.ActionDispatcher;
import com.welrivo.smart.alban.function.files.core.models.SelectItem;
import com.welrivo.smart.alban.function.files.ui.ResultCallback;

import app.icons.ApkIconModel;

import callbacks.ClickDispatchListener;

import layoutbinding.MediaItemBinding;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.text.t_2;

import kotlinx.coroutines.e0_2;

public final class MediaItemAdapter extends ItemViewBinder {
    /**
     * Set from the constructor's ActionDispatcher and called by ItemClickListener case 2 without a
     * null check.
     */
    public final ResultCallback listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object o) {
        MediaItemHolder vh = (MediaItemHolder) holder;
        SelectItem item = (SelectItem) o;
        MediaItemBinding v = vh.binding;
        // Captured at bind time and reported by the row click listener.
        final int position = vh.getAbsoluteAdapterPosition();
        ImageView iconView = v.ivIcon;
        // The tests run in order: video or image first, then audio, APK and download. An item that
        // matches more than one flag takes the first match.
        if (!item.getItem().isVideo() && !item.getItem().isImage()) {
            if (item.getItem().isAudio()) {
                Integer data = R.drawable.sm;
                coil.i_2 imageLoader = coil.a_2.C(iconView.getContext());
                coil.request.h_2 request = new coil.request.h_2(iconView.getContext());
                // Each branch builds a fresh request in the same order: the data goes in c,
                // iconView goes to b, D and F get one drawable, E and G are set to null, and the
                // object built by a() goes to the loader.
                request.c = data;
                request.b(iconView);
                request.D = R.drawable.sm;
                request.E = null;
                request.F = R.drawable.sm;
                request.G = null;
                imageLoader.b(request.a());
            } else if (item.getItem().isApk()) {
                // The APK path is wrapped in ApkIconModel and used as the request data in place of
                // a File, with R.drawable.sg for both D and F.
                ApkIconModel apkIcon = new ApkIconModel(item.getItem().getPath());
                coil.i_2 imageLoader = coil.a_2.C(iconView.getContext());
                coil.request.h_2 request = new coil.request.h_2(iconView.getContext());
                request.c = apkIcon;
                request.b(iconView);
                request.D = R.drawable.sg;
                request.E = null;
                request.F = R.drawable.sg;
                request.G = null;
                imageLoader.b(request.a());
            } else if (item.getItem().isDownload()) {
                // Download items use R.drawable.sh both as the data and for D and F, which is the
                // same pattern as the audio branch with R.drawable.sm.
                Integer data = R.drawable.sh;
                coil.i_2 imageLoader = coil.a_2.C(iconView.getContext());
                coil.request.h_2 request = new coil.request.h_2(iconView.getContext());
                request.c = data;
                request.b(iconView);
                request.D = R.drawable.sh;
                request.E = null;
                request.F = R.drawable.sh;
                request.G = null;
                imageLoader.b(request.a());
            } else {
                Integer data = R.drawable.si;
                coil.i_2 imageLoader = coil.a_2.C(iconView.getContext());
                coil.request.h_2 request = new coil.request.h_2(iconView.getContext());
                request.c = data;
                request.b(iconView);
                request.D = R.drawable.si;
                request.E = null;
                request.F = R.drawable.si;
                request.G = null;
                imageLoader.b(request.a());
            }
        } else {
            // Videos and images pass the File as the data and use R.drawable.sl for D and F.
            File file = new File(item.getItem().getPath());
            coil.i_2 imageLoader = coil.a_2.C(iconView.getContext());
            coil.request.h_2 request = new coil.request.h_2(iconView.getContext());
            request.c = file;
            request.b(iconView);
            request.D = R.drawable.sl;
            request.E = null;
            request.F = R.drawable.sl;
            request.G = null;
            imageLoader.b(request.a());
        }

        // File name: the part of the path after the last '/'.
        String name = item.getItem().getPath().substring(t_2.t0(item.getItem().getPath(), "/", 6) + 1);
        v.nameText.setText(name);
        // A time of zero or less is read from disk once and stored back on the item, so later
        // binds skip the read. File.lastModified returns 0 for a missing file, so such an item is
        // read again on every bind.
        if (item.getItem().getModified() <= 0L) {
            try {
                item.getItem().setModified(new File(item.getItem().getPath()).lastModified());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Uses a new formatter on each bind with Locale.US, giving year/month/day followed by the
        // 24-hour time to the second.
        String date = (new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)).format(new Date(item.getItem().getModified()));
        // A single space separates the date from the text e0_2.p returns for the size.
        v.infoText.setText(date + ' ' + e0_2.p(item.getItem().getSize()));
        // Set on every bind because holders are reused.
        if (item.getChecked()) {
            v.checkIcon.setImageResource(R.drawable.l6);
        } else {
            v.checkIcon.setImageResource(R.drawable.l9);
        }

        v.checkIcon.setOnClickListener(new ClickDispatchListener(4, this, item));
        vh.itemView.setOnClickListener(new ItemClickListener(this, item, position, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.ck, parent, false);
        return new MediaItemHolder(view);
    }

    public MediaItemAdapter(ActionDispatcher listener) {
        this.listener = listener;
    }
}
