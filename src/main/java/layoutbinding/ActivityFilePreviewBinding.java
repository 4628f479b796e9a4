/*
 * The constructor finds each view by id under the given root. setChecked stores the selection
 * state and then calls markDirty. bindViews reads checked to choose the select icon. Both inflate
 * methods create an ActivityFmPreviewBinding from layout a8 and return it as this type.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.files.ui.FileViewPager;

/**
 * The file preview pager: close, page number, select, the pages, the selection and delete.
 */
public class ActivityFilePreviewBinding extends PlainBinding {
    public final ImageView closeButton;
    public final TextView pageIndicatorText;
    public final LinearLayout selectButton;
    public final ImageView selectedIcon;
    public final TextView selectedCountText;
    public final FileViewPager viewPager;
    public final TextView selectedSizeText;
    public final TextView deleteButton;
    /**
     * Read by bindViews; set through setChecked so that markDirty follows the change.
     */
    public boolean checked;

    public ActivityFilePreviewBinding(View root, Object component) {
        super(root, component);
        // The lookups are not checked, so a view id missing from the layout leaves its field null.
        closeButton = root.findViewById(R.id.fm_pre_close);
        pageIndicatorText = root.findViewById(R.id.fm_pre_page);
        selectButton = root.findViewById(R.id.fm_pre_select);
        selectedIcon = root.findViewById(R.id.fm_pre_selected_icon);
        selectedCountText = root.findViewById(R.id.fm_pre_count);
        viewPager = root.findViewById(R.id.fm_pre_pager);
        selectedSizeText = root.findViewById(R.id.fm_pre_size);
        deleteButton = root.findViewById(R.id.fm_pre_delete);
    }

    public static ActivityFilePreviewBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static ActivityFilePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The object built is an ActivityFmPreviewBinding, so callers receive that subclass.
        return new layoutbinding.ActivityFmPreviewBinding(inflater.inflate(R.layout.a8, parent, attachToParent), null);
    }

    public void setChecked(boolean value) {
        this.checked = value;
        markDirty();
    }

    @Override
    protected void bindViews() {
        // Checked shows l6, the same drawable GroupAdapter uses for a checked row; unchecked shows
        // l9.
        selectedIcon.setImageResource(checked ? R.drawable.l6 : R.drawable.l9);
    }
}
