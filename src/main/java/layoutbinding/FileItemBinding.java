/*
 * Finds one copy row's path, time, badge and check icon by id. The factories inflate layout cg and
 * return an ItemDuplicateContentBinding, a subclass of this type, with a null component; bindViews
 * is empty, so each view is set directly.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.welrivo.smart.alban.R;

/**
 * One copy in the duplicate preview: path, time, the original badge and the check mark.
 */
public class FileItemBinding extends PlainBinding {
    /**
     * Final, so these fields keep the views found at construction; only the views' contents
     * change.
     */
    public final TextView path;
    public final TextView time;
    public final TextView badge;
    public final ImageView checkIcon;

    public FileItemBinding(View root, Object component) {
        super(root, component);
        path = root.findViewById(R.id.fm_copy_path);
        time = root.findViewById(R.id.fm_copy_time);
        badge = root.findViewById(R.id.fm_copy_badge);
        checkIcon = root.findViewById(R.id.fm_copy_check);
    }

    public static FileItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FileItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new layoutbinding.ItemDuplicateContentBinding(inflater.inflate(R.layout.cg, parent, attachToParent), null);
    }

    @Override
    protected void bindViews() {
    }
}
