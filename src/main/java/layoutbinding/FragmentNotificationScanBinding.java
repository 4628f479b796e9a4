/*
 * Stores the frame root and the scan ComposeView given to the constructor; it does no lookup, and
 * because rootView is private, getRoot is the only way to the root.
 */
package layoutbinding;

import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout fragment_notification_scan: a frame holding the Compose content.
 */
public final class FragmentNotificationScanBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ComposeView scanCompose;

    public FragmentNotificationScanBinding(FrameLayout rootView, ComposeView scanCompose) {
        this.rootView = rootView;
        this.scanCompose = scanCompose;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
