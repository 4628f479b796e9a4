package bean;

/**
 * One junk entry found by a scanner: its display name, its size in bytes and whether it is picked
 * for cleaning (selected, isChecked and checked are the same flag). Entries start picked.
 */
public class GarbageItemBean {
    public String name = "";
    public long size;
    public boolean selected = true;

    public boolean isChecked() {
        return selected;
    }

    public boolean getChecked() {
        return selected;
    }

    public void setChecked(boolean checked) {
        this.selected = checked;
    }
}
