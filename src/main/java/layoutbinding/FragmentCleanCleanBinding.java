/*
 * Holds the clean fragment's root and six children. inflate inflates layout bw detached, finds
 * each child by id and passes them to the constructor in order; the constructor only stores them.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.widget.CircleProgressBar;

/** Binding of the clean fragment layout (R.layout.bw). */
public final class FragmentCleanCleanBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout adBannerLayout;
    public final FrameLayout progressLayout;
    public final LottieAnimationView animationView;
    public final CircleProgressBar progressBar;
    public final TextView tvTitle;
    public final TextView tvPath;

    public FragmentCleanCleanBinding(ConstraintLayout root, FrameLayout adBannerLayout, FrameLayout progressLayout,
                                     LottieAnimationView animationView, CircleProgressBar progressBar, TextView tvTitle, TextView tvPath) {
        this.root = root;
        this.adBannerLayout = adBannerLayout;
        this.progressLayout = progressLayout;
        this.animationView = animationView;
        this.progressBar = progressBar;
        this.tvTitle = tvTitle;
        this.tvPath = tvPath;
    }

    public static FragmentCleanCleanBinding inflate(LayoutInflater inflater) {
        // Null parent and no attach, so the view comes back detached for the caller to place.
        View view = inflater.inflate(R.layout.bw, null, false);
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, and
        // each findViewById result is typed by its parameter, so ids map by position: bh to
        // adBannerLayout, hn to progressLayout, lr to animationView, pk to progressBar, u9 to
        // tvTitle and x3 to tvPath. Reordering either list breaks the pairing.
        return new FragmentCleanCleanBinding((ConstraintLayout) view, view.findViewById(R.id.bh), view.findViewById(R.id.hn),
                view.findViewById(R.id.lr), view.findViewById(R.id.pk), view.findViewById(R.id.u9), view.findViewById(R.id.x3));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
