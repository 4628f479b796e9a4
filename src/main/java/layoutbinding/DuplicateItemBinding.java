/*
 * Finds one duplicate group card's six views by id in the constructor. The factories inflate
 * layout cf and return an ItemDupliateFileLayoutBinding, so the runtime type is that subclass.
 * bindViews applies nothing, so the check icon and texts are set directly by whoever fills the
 * card.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.welrivo.smart.alban.R;

/**
 * One duplicate group card: picture, name, size, copy count, label and check mark.
 */
public class DuplicateItemBinding extends PlainBinding {
    public final ImageView thumbnail;
    public final TextView nameText;
    public final TextView sizeText;
    public final TextView countText;
    public final TextView labelText;
    public final ImageView checkIcon;

    public DuplicateItemBinding(View root, Object component) {
        super(root, component);
        thumbnail = root.findViewById(R.id.fm_dup_thumbnail);
        nameText = root.findViewById(R.id.fm_dup_name);
        sizeText = root.findViewById(R.id.fm_dup_size);
        countText = root.findViewById(R.id.fm_dup_count);
        labelText = root.findViewById(R.id.fm_dup_label);
        checkIcon = root.findViewById(R.id.fm_dup_check);
    }

    public static DuplicateItemBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the caller adds the returned view itself.
        return inflate(inflater, null, false);
    }

    public static DuplicateItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new layoutbinding.ItemDupliateFileLayoutBinding(inflater.inflate(R.layout.cf, parent, attachToParent), null);
    }

    @Override
    protected void bindViews() {
    }
}
