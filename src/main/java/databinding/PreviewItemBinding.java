/*
 * Looks up the views of the duplicate-group preview page by id in the constructor, one final field
 * per view, and passes root and component on to PlainBinding. Both inflate methods inflate layout
 * a5 and wrap the result in layoutbinding.ActivityDuplicatePreviewFileBinding with a null
 * component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.welrivo.smart.alban.R;
import layoutbinding.PlainBinding;

/**
 * The copies of one duplicate group: title bar, the group's picture and name, the copies, size and delete.
 */
public class PreviewItemBinding extends PlainBinding {
    public final ImageView backButton;
    public final TextView titleText;
    public final ImageView ivIcon;
    public final TextView tvName;
    public final RecyclerView recyclerView;
    public final TextView selectedSizeText;
    public final TextView deleteButton;

    /**
     * Each findViewById runs once, right after super(root, component), so the fields are set
     * before any caller reads them. An id absent from the inflated layout leaves its field null.
     */
    public PreviewItemBinding(View root, Object component) {
        super(root, component);
        backButton = root.findViewById(R.id.fm_dup_pre_back);
        titleText = root.findViewById(R.id.fm_dup_pre_title);
        ivIcon = root.findViewById(R.id.fm_dup_pre_icon);
        tvName = root.findViewById(R.id.fm_dup_pre_name);
        recyclerView = root.findViewById(R.id.fm_dup_pre_list);
        selectedSizeText = root.findViewById(R.id.fm_dup_pre_size);
        deleteButton = root.findViewById(R.id.fm_dup_pre_delete);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root to a
     * hierarchy itself.
     */
    public static PreviewItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PreviewItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new layoutbinding.ActivityDuplicatePreviewFileBinding(inflater.inflate(R.layout.a5, parent, attachToParent), null);
    }

    /**
     * This class keeps no state of its own to push into its views, so there is nothing to bind.
     */
    @Override
    protected void bindViews() {
    }
}
