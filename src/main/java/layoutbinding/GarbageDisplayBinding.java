/*
 * Holds the junk result screen's root and twenty-four child views, all passed in to the
 * constructor, which only stores them; there is no inflate or lookup here. Each of five group
 * indices has a row, a check icon, a size text and a divider, and the list, total size, group
 * title and empty tip sit alongside them.
 */
package layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of the junk scan result layout (R.layout.bx): views suffixed n drive group n. */
public final class GarbageDisplayBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View divider0, divider1, divider2, divider3, divider4;
    /**
     * Declared in the order 1, 3, 4, 2, 0, matching the constructor rather than numeric order.
     */
    public final ImageView ivGroup1Check, ivGroup3Check, ivGroup4Check, ivGroup2Check, ivGroup0Check;
    public final LinearLayout llGroup1, llGroup3, llGroup4, llGroup2, llGroup0;
    public final RecyclerView rvGarbage;
    public final TextView tvTotalSize, tvGroup1Size, tvGroup3Size, tvGroup4Size, tvGroup2Size, tvGroup0Size;
    public final TextView tvGroupTitle, tvEmptyTip;

    /**
     * Parameter order differs from field order: groups run 1, 3, 4, 2, 0 for the check, row and
     * size views, divider4 comes after rvGarbage instead of with the other dividers, and
     * tvTotalSize precedes the group sizes. Callers pass by position, so a swapped argument of the
     * same type still compiles and binds the wrong view.
     */
    public GarbageDisplayBinding(ConstraintLayout root, View divider0, View divider1, View divider2, View divider3,
                                 ImageView ivGroup1Check, ImageView ivGroup3Check, ImageView ivGroup4Check, ImageView ivGroup2Check,
                                 ImageView ivGroup0Check, LinearLayout llGroup1, LinearLayout llGroup3, LinearLayout llGroup4,
                                 LinearLayout llGroup2, LinearLayout llGroup0, RecyclerView rvGarbage, View divider4,
                                 TextView tvTotalSize, TextView tvGroup1Size, TextView tvGroup3Size, TextView tvGroup4Size,
                                 TextView tvGroup2Size, TextView tvGroup0Size, TextView tvGroupTitle, TextView tvEmptyTip) {
        this.root = root;
        this.divider0 = divider0;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.ivGroup1Check = ivGroup1Check;
        this.ivGroup3Check = ivGroup3Check;
        this.ivGroup4Check = ivGroup4Check;
        this.ivGroup2Check = ivGroup2Check;
        this.ivGroup0Check = ivGroup0Check;
        this.llGroup1 = llGroup1;
        this.llGroup3 = llGroup3;
        this.llGroup4 = llGroup4;
        this.llGroup2 = llGroup2;
        this.llGroup0 = llGroup0;
        this.rvGarbage = rvGarbage;
        this.tvTotalSize = tvTotalSize;
        this.tvGroup1Size = tvGroup1Size;
        this.tvGroup3Size = tvGroup3Size;
        this.tvGroup4Size = tvGroup4Size;
        this.tvGroup2Size = tvGroup2Size;
        this.tvGroup0Size = tvGroup0Size;
        this.tvGroupTitle = tvGroupTitle;
        this.tvEmptyTip = tvEmptyTip;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
