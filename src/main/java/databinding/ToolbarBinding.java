/*
 * Looks up the duplicate files page's views by id in the constructor and keeps one piece of state,
 * allSelected, which bindViews turns into the select-all icon. The three setters have the same
 * body, writing allSelected and then calling markDirty, so any of them can be used. The inflate
 * methods inflate layout a4 and wrap it in layoutbinding.ActivityDuplicateFileBinding with a null
 * component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.welrivo.smart.alban.R;
import layoutbinding.PlainBinding;

/**
 * The duplicate files page: title bar, hint, select all, the groups, size, count and clean.
 */
public class ToolbarBinding extends PlainBinding {
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final LinearLayout llHint;
    /** The hint again, under the name the prompt's close button uses. */
    public final LinearLayout promptLayout;
    public final ImageView ivCloseHint;
    public final LinearLayout llSelectAll;
    public final ImageView selectAllIcon;
    public final TextView tvCount;
    public final RecyclerView rvFiles;
    public final TextView tvSize;
    public final TextView btnClean;
    /**
     * Read by bindViews. It starts false, so drawable l9 is shown until a setter stores true.
     */
    public boolean allSelected;

    public ToolbarBinding(View root, Object component) {
        super(root, component);
        ivBack = root.findViewById(R.id.fm_dups_back);
        tvTitle = root.findViewById(R.id.fm_dups_title);
        llHint = root.findViewById(R.id.fm_dups_hint);
        // Not a second lookup: promptLayout and llHint are the same view object, so hiding one
        // hides the other.
        promptLayout = llHint;
        ivCloseHint = root.findViewById(R.id.fm_dups_hint_close);
        llSelectAll = root.findViewById(R.id.fm_dups_select_all);
        selectAllIcon = root.findViewById(R.id.fm_dups_select_all_icon);
        tvCount = root.findViewById(R.id.fm_dups_count);
        rvFiles = root.findViewById(R.id.fm_dups_list);
        tvSize = root.findViewById(R.id.fm_dups_size);
        btnClean = root.findViewById(R.id.fm_dups_clean);
    }

    public static ToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new layoutbinding.ActivityDuplicateFileBinding(inflater.inflate(R.layout.a4, parent, attachToParent), null);
    }

    /**
     * The field is written before markDirty, so a bind that follows reads the new value.
     */
    public void setAllSelected(boolean value) {
        this.allSelected = value;
        markDirty();
    }

    public void setSelectAll(boolean value) {
        this.allSelected = value;
        markDirty();
    }

    public void setAllChecked(boolean value) {
        this.allSelected = value;
        markDirty();
    }

    @Override
    protected void bindViews() {
        // True picks drawable l6 and false picks l9. The icon is set from the field on each bind,
        // so it follows the latest setter call.
        selectAllIcon.setImageResource(allSelected ? R.drawable.l6 : R.drawable.l9);
    }
}
