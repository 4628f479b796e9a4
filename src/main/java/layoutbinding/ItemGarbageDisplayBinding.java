/*
 * Holds the views of one junk list row for an adapter to fill directly. bindViews is empty, so
 * pending bindings never change them.
 */
package layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.smart.alban.R;

/** Binding of one junk item row (item_garbage_display, R.layout.cl); it has no variables. */
public class ItemGarbageDisplayBinding extends PlainBinding {
    public final LinearLayout itemLayout;
    public final ImageView icon;
    public final TextView nameText;
    public final TextView sizeText;
    public final ImageView checkView;

    public ItemGarbageDisplayBinding(View root, Object component) {
        super(root, component);
        // The root itself is the row layout, so the layout's top view must be a LinearLayout, or
        // this cast throws ClassCastException.
        itemLayout = (LinearLayout) root;
        icon = root.findViewById(R.id.junk_item_icon);
        nameText = root.findViewById(R.id.junk_item_name);
        sizeText = root.findViewById(R.id.junk_item_size);
        checkView = root.findViewById(R.id.junk_item_check);
    }

    @Override
    protected void bindViews() {
    }
}
