/*
 * Holds the six views of the file scan page so the page can reach them by field. The page finds
 * the views itself and passes them to the constructor, and getRoot hands the ConstraintLayout back
 * as the page's content view.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.welrivo.smart.alban.function.widget.CommonTitleLayout;
import com.welrivo.smart.alban.function.widget.StatusBarView;

/**
 * View binding of the file scan page (layout a6), built by the page from the views it found.
 */
public final class MaxCFileScanBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView iconView;
    public final CommonTitleLayout titleLayout;
    public final LottieAnimationView animationView;
    public final StatusBarView statusBarView;
    public final TextView countText;

    /**
     * Stores each argument as given, with no lookup or check, so a null argument stays null in its
     * field.
     */
    public MaxCFileScanBinding(ConstraintLayout root, ImageView iconView, CommonTitleLayout titleLayout,
            LottieAnimationView animationView, StatusBarView statusBarView, TextView countText) {
        this.root = root;
        this.iconView = iconView;
        this.titleLayout = titleLayout;
        this.animationView = animationView;
        this.statusBarView = statusBarView;
        this.countText = countText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
