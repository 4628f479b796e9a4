package apk;

import com.ralrobex.garbagescanner.model.ScanItemType;

import java.util.ArrayList;
import java.util.List;

import bean.GarbageItemBean;

/**
 * The items one scanner found. size is what the group holds now, initialSize and totalSize what it
 * held when reported, selectedSize the picked part; items and children are the same list.
 */
public class ScanGroup {
    public final ScanItemType type;
    public final List<GarbageItemBean> items;
    public long size;
    public long initialSize;
    public long totalSize;
    public long selectedSize;
    public boolean checked = true;

    public ScanGroup(ScanItemType type, List<? extends GarbageItemBean> items) {
        this.type = type;
        this.items = new ArrayList<>(items);
    }

    public List<GarbageItemBean> getChildren() {
        return items;
    }

    public boolean isChecked() {
        return checked;
    }
}
