package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the guide activity (activity_noob_guide): the root and the fragment container.
 * flags is kept as given.
 */
public final class GuideBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout container;
    public final int flags;

    public GuideBinding(ConstraintLayout root, FrameLayout container, int flags) {
        this.root = root;
        this.container = container;
        this.flags = flags;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
