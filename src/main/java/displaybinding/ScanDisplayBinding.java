/*
 * Holds the six views of the guide's storage panel, passed in by whoever built the panel. getRoot
 * returns the panel's ConstraintLayout.
 */
package displaybinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welrivo.smart.alban.function.widget.CircleGradientProgressBar;

/**
 * The guide's storage panel: icon, circular gauge, percent and size labels, and the action
 * button.
 */
public final class ScanDisplayBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final CircleGradientProgressBar progressBar;
    public final TextView percentText;
    public final TextView sizeText;
    public final TextView actionText;

    /**
     * Stores each argument unchanged, with no lookup or null check. NoobGuideScanBinding keeps an
     * instance of this class as its constraintLayoutDisplay.
     */
    public ScanDisplayBinding(ConstraintLayout root, ImageView icon, CircleGradientProgressBar progressBar, TextView percentText, TextView sizeText, TextView actionText) {
        this.root = root;
        this.icon = icon;
        this.progressBar = progressBar;
        this.percentText = percentText;
        this.sizeText = sizeText;
        this.actionText = actionText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
