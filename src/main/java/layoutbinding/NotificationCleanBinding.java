/*
 * Holds the notification cleaning screen's views: the root, two frame containers, the circular
 * progress bar and a text view. All of them are passed in by whoever inflates the layout and are
 * stored unchanged.
 */
package layoutbinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welrivo.smart.alban.function.widget.CircleProgressBar;

/**
 * View binding of the notification cleaning screen (layout c0).
 */
public final class NotificationCleanBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout frame;
    public final FrameLayout secondFrame;
    public final CircleProgressBar pb;
    public final TextView textView;

    public NotificationCleanBinding(ConstraintLayout rootView, FrameLayout frame, FrameLayout secondFrame,
            CircleProgressBar pb, TextView textView) {
        this.rootView = rootView;
        this.frame = frame;
        this.secondFrame = secondFrame;
        this.pb = pb;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        // The root is kept private and reached only through this method; it is the view a host
        // sets as content or returns from onCreateView.
        return rootView;
    }
}
