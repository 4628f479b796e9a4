package flowmodel;

import android.graphics.drawable.Drawable;

/**
 * One app row: label, share of the total in percent, formatted size, icon and the raw byte count.
 */
public final class FlowEntry {
    public final String name;
    public final int percent;
    public final String size;
    public final Drawable icon;
    public final Long totalBytes;

    public FlowEntry(String name, int percent, String size, Drawable icon, Long totalBytes) {
        this.name = name;
        this.percent = percent;
        this.size = size;
        this.icon = icon;
        this.totalBytes = totalBytes;
    }
}
