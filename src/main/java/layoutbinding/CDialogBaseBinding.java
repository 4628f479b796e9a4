package layoutbinding;

import android.view.View;
import android.widget.FrameLayout;

import com.welrivo.smart.alban.R;

/**
 * Binding of the base dialog frame (c_dialog_base): the full-window outside area and the content
 * container the dialog's view goes into.
 */
public class CDialogBaseBinding extends PlainBinding {
    public final FrameLayout outsideArea;
    public final FrameLayout contentContainer;

    public CDialogBaseBinding(View root, Object component) {
        super(root, component);
        outsideArea = root.findViewById(R.id.outside_area);
        contentContainer = root.findViewById(R.id.content_container);
    }

    @Override
    protected void bindViews() {
    }
}
