/*
 * Finds a grid cell's thumbnail, name, video badge and check icon by id. The factories inflate
 * layout cj and return an ItemFmImageVideoBinding, a subclass of this type, with a null component.
 * With an empty bindViews, the badge and check state are set on the fields directly.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.welrivo.smart.alban.R;

/**
 * One thumbnail of the image/video grid: picture, name, video badge and check mark.
 */
public class FileEntryBinding extends PlainBinding {
    public final ImageView thumbnail;
    public final TextView nameText;
    public final ImageView videoIcon;
    public final ImageView checkIcon;

    public FileEntryBinding(View root, Object component) {
        super(root, component);
        thumbnail = root.findViewById(R.id.fm_entry_thumbnail);
        nameText = root.findViewById(R.id.fm_entry_name);
        videoIcon = root.findViewById(R.id.fm_entry_video);
        checkIcon = root.findViewById(R.id.fm_entry_check);
    }

    public static FileEntryBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    public static FileEntryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new layoutbinding.ItemFmImageVideoBinding(inflater.inflate(R.layout.cj, parent, attachToParent), null);
    }

    @Override
    protected void bindViews() {
    }
}
