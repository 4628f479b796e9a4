/*
 * Holds the garbage scan screen's views so callers reach them as fields instead of looking them up
 * again. The constructor only stores what it is given, so whoever builds it must pass the inflated
 * root and its children.
 */
package layoutbinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/** Binding of the garbage scan fragment layout (R.layout.by). */
public final class GarbageScanBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout adBannerLayout;
    public final LottieAnimationView animationView;
    public final TextView textView;

    public GarbageScanBinding(ConstraintLayout root, FrameLayout adBannerLayout, LottieAnimationView animationView, TextView textView) {
        this.root = root;
        this.adBannerLayout = adBannerLayout;
        this.animationView = animationView;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout passed to the constructor; this is the view to attach
        // or set as content.
        return root;
    }
}
