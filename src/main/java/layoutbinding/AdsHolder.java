/*
 * Binds one group row of similar photos: the constructor finds the count, check icon and child
 * list by id, and the check icon follows the hasChecked flag. Both setters store the flag and call
 * markDirty, but neither touches the view; the icon picks its drawable from the flag only when
 * bindViews runs.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.welrivo.smart.alban.R;

/**
 * One group of similar photos: the count, the group's check mark and its photos.
 */
public class AdsHolder extends PlainBinding {
    public final TextView countText;
    /** The count again, under the name the group adapter uses. */
    public final TextView tvCount;
    public final ImageView checkIcon;
    public final RecyclerView rvChild;
    /**
     * Writing this public field directly skips markDirty, unlike the two setters.
     */
    public boolean hasChecked;

    public AdsHolder(View root, Object component) {
        super(root, component);
        countText = root.findViewById(R.id.sp_group_count);
        // Same object as countText, so text set through either field shows in the one view.
        tvCount = countText;
        checkIcon = root.findViewById(R.id.xl);
        rvChild = root.findViewById(R.id.sp_group_photos);
    }

    public static AdsHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdsHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns an AdapterSimilarParentItemBinding over layout aj, so the runtime type is that
        // subclass rather than AdsHolder itself.
        return new layoutbinding.AdapterSimilarParentItemBinding(inflater.inflate(R.layout.aj, parent, attachToParent), null);
    }

    public void setHasChecked(boolean value) {
        this.hasChecked = value;
        markDirty();
    }

    /**
     * Does exactly what setHasChecked does; either name works.
     */
    public void setChecked(boolean value) {
        this.hasChecked = value;
        markDirty();
    }

    @Override
    protected void bindViews() {
        // Uses l6 when hasChecked is true and l9 when it is false.
        checkIcon.setImageResource(hasChecked ? R.drawable.l6 : R.drawable.l9);
    }
}
