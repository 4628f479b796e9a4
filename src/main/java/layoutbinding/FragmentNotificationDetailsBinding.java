/*
 * Stores a frame root and its ComposeView as handed in; there is no inflate here, and because
 * rootView is private the root is reachable only through getRoot.
 */
package layoutbinding;

import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout c1: a frame holding the Compose content.
 */
public final class FragmentNotificationDetailsBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ComposeView composeView;

    public FragmentNotificationDetailsBinding(FrameLayout rootView, ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
