/*
 * Holds the root and two child views handed in by the code that inflated layout aa; there is no
 * inflate method and no lookup by id here, the constructor only stores what it is given.
 */
package layoutbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welrivo.smart.alban.function.widget.CommonTitleLayout;

/**
 * View binding of the notification cleaner screen (layout aa): title bar and fragment container.
 */
public final class CleanActivityBinding2 implements ViewBinding {
    /**
     * Private, unlike the other two fields, so the root is reached only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final FrameLayout titleContainer;
    public final CommonTitleLayout titleLayout;

    public CleanActivityBinding2(ConstraintLayout rootView, FrameLayout titleContainer, CommonTitleLayout titleLayout) {
        this.rootView = rootView;
        this.titleContainer = titleContainer;
        this.titleLayout = titleLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
