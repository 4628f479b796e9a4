/*
 * Holds the views of one guide row, all given ready-made to the constructor. It returns the
 * LinearLayout as the binding's root view.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * One guide row (layout cm): status icon, result and title.
 */
public final class ItemGuideBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView image;
    public final TextView result;
    public final TextView title;

    public ItemGuideBinding(LinearLayout root, ImageView image, TextView result, TextView title) {
        this.root = root;
        this.image = image;
        this.result = result;
        this.title = title;
    }

    @Override
    public View getRoot() {
        // Returns the same LinearLayout that was passed in. No view lookup happens here.
        return root;
    }
}
