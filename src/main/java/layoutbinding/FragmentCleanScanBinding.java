/*
 * Holds the scan fragment's root and three children, found by inflate from layout c4 and stored
 * unchanged by the constructor.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.welrivo.smart.alban.R;

/** Binding of the clean scan fragment layout (R.layout.c4). */
public final class FragmentCleanScanBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout adBannerLayout;
    public final ImageView ivIcon;
    public final LottieAnimationView animationView;

    public FragmentCleanScanBinding(ConstraintLayout root, FrameLayout adBannerLayout, ImageView ivIcon, LottieAnimationView animationView) {
        this.root = root;
        this.adBannerLayout = adBannerLayout;
        this.ivIcon = ivIcon;
        this.animationView = animationView;
    }

    public static FragmentCleanScanBinding inflate(LayoutInflater inflater) {
        // Inflated detached; the root must be a ConstraintLayout or the cast below throws.
        View view = inflater.inflate(R.layout.c4, null, false);
        // Ids map by argument position: bh to adBannerLayout, jm to ivIcon, lr to animationView;
        // bh and lr are the same ids FragmentCleanCleanBinding uses for its banner and animation.
        return new FragmentCleanScanBinding((ConstraintLayout) view, view.findViewById(R.id.bh),
                view.findViewById(R.id.jm), view.findViewById(R.id.lr));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
