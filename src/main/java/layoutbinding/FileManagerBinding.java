/*
 * Binds a category file list screen: the constructor finds eleven views by id, and the select-all
 * icon follows the selectAll flag. setSelectAll and setAllChecked do the same thing, storing the
 * flag and calling markDirty; the icon changes only when bindViews runs. The factories inflate
 * layout a7 and return an ActivityFmImageVideoBinding, a subclass of this type, with a null
 * component.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.welrivo.smart.alban.R;

/**
 * The file list of one category: title bar, folder tabs, tip, select all, the files, count, size and delete.
 */
public class FileManagerBinding extends PlainBinding {
    public final ImageView ivBack;
    public final TextView tvTitle;
    /**
     * Material TabLayout, written with its full name because it is not imported.
     */
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final LinearLayout llTip;
    public final ImageView ivTipClose;
    public final LinearLayout llSelectAll;
    public final ImageView selectAllIcon;
    public final TextView tvCount;
    public final RecyclerView recyclerView;
    public final TextView tvSize;
    public final TextView btnDelete;
    /**
     * Public, so code can write it without markDirty; the two setters store it and mark the
     * binding.
     */
    public boolean selectAll;

    public FileManagerBinding(View root, Object component) {
        super(root, component);
        ivBack = root.findViewById(R.id.fm_list_back);
        tvTitle = root.findViewById(R.id.fm_list_title);
        tabLayout = root.findViewById(R.id.fm_list_tabs);
        llTip = root.findViewById(R.id.fm_list_tip);
        ivTipClose = root.findViewById(R.id.fm_list_tip_close);
        llSelectAll = root.findViewById(R.id.fm_list_select_all);
        selectAllIcon = root.findViewById(R.id.fm_list_select_all_icon);
        tvCount = root.findViewById(R.id.fm_list_count);
        recyclerView = root.findViewById(R.id.fm_list_files);
        tvSize = root.findViewById(R.id.fm_list_size);
        btnDelete = root.findViewById(R.id.fm_list_delete);
    }

    public static FileManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FileManagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new layoutbinding.ActivityFmImageVideoBinding(inflater.inflate(R.layout.a7, parent, attachToParent), null);
    }

    public void setSelectAll(boolean value) {
        this.selectAll = value;
        markDirty();
    }

    /**
     * Identical to setSelectAll.
     */
    public void setAllChecked(boolean value) {
        this.selectAll = value;
        markDirty();
    }

    @Override
    protected void bindViews() {
        // Uses l6 when selectAll is true and l9 when false; the count and size texts are not set
        // here.
        selectAllIcon.setImageResource(selectAll ? R.drawable.l6 : R.drawable.l9);
    }
}
