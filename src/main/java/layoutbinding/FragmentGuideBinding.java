package layoutbinding;

import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the notification-access guide (layout c2): a frame holding the Compose content.
 */
public final class FragmentGuideBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ComposeView composeView;
    public final FrameLayout container;

    public FragmentGuideBinding(FrameLayout rootView, ComposeView composeView, FrameLayout container) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.container = container;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
