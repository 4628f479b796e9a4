/*
 * Holds the clean activity's root and two child views handed in by whoever inflated the layout;
 * there is no inflate method and no lookup by id here, the constructor only stores them.
 */
package layoutbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welrivo.smart.alban.function.widget.CommonTitleLayout;

/** Binding of the clean activity layout (R.layout.a3); statusBar is the view tinted per step. */
public final class CleanActivityBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CommonTitleLayout titleLayout;
    public final View statusBar;

    public CleanActivityBinding(ConstraintLayout root, CommonTitleLayout titleLayout, View statusBar) {
        this.root = root;
        this.titleLayout = titleLayout;
        this.statusBar = statusBar;
    }

    /**
     * Returns the public root field, narrowed to ConstraintLayout from the View that ViewBinding
     * declares.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
