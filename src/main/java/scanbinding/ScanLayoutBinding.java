package scanbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The guide's scanning section: primary is its root (animated out when the scan ends), secondary
 * the scan image, animation the scan Lottie.
 */
public final class ScanLayoutBinding implements ViewBinding {
    public final ConstraintLayout primary;
    public final ImageView secondary;
    public final LottieAnimationView animation;

    public ScanLayoutBinding(ConstraintLayout primary, ImageView secondary, LottieAnimationView animation) {
        this.primary = primary;
        this.secondary = secondary;
        this.animation = animation;
    }

    @Override
    public View getRoot() {
        return primary;
    }
}
