/*
 * Holds one recall content row's views. The constructor finds the icon and eight text views by id,
 * and the adapter writes to them directly, since no variable is bound.
 */
package layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrivo.smart.alban.R;

/** One recall content row (layout ai); the data-binding mapper hands it out as AdapterRContentBinding. */
public class RecallItemBinding extends PlainBinding {
    public final ImageView ivIcon;
    public final TextView tvContentId;
    public final TextView tvTitle;
    public final TextView tvContent;
    public final TextView tvPositive;
    public final TextView tvNegative;
    public final TextView tvInfo;
    public final TextView tvNotificationTemplates;
    public final TextView tvDialogTemplates;

    public RecallItemBinding(View root, Object component) {
        super(root, component);
        // Each lookup returns null if the layout lacks that id, and the final field then stays
        // null for the binding's whole life.
        ivIcon = root.findViewById(R.id.rc_item_icon);
        tvContentId = root.findViewById(R.id.rc_item_content_id);
        tvTitle = root.findViewById(R.id.rc_item_title);
        tvContent = root.findViewById(R.id.rc_item_content);
        tvPositive = root.findViewById(R.id.rc_item_positive);
        tvNegative = root.findViewById(R.id.rc_item_negative);
        tvInfo = root.findViewById(R.id.rc_item_info);
        tvNotificationTemplates = root.findViewById(R.id.rc_item_ntp);
        tvDialogTemplates = root.findViewById(R.id.rc_item_dtp);
    }

    /**
     * Executing pending bindings ends here and does nothing, so a rebind never resets any text the
     * adapter set.
     */
    @Override
    protected void bindViews() {
    }
}
