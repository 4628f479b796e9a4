/*
 * Holds the guide scan page's views, including nested bindings for the scanning section and the
 * storage panel. The constructor stores its nine arguments and looks up one more view, resultText,
 * itself.
 */
package guidebinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welrivo.smart.alban.R;

import displaybinding.ScanDisplayBinding;
import scanbinding.ScanLayoutBinding;

/**
 * View binding of the guide scan page (layout bz): the scanning section, the storage panel, the
 * list of device rows, the title, the result text and the skip button.
 */
public final class NoobGuideScanBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Barrier barrier;
    public final LinearLayout layout;
    /**
     * The storage panel's own binding, through which its gauge and labels are reached.
     */
    public final ScanDisplayBinding constraintLayoutDisplay;
    public final ScanLayoutBinding constraintLayoutScan;
    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView skipButton;
    public final TextView resultText;

    public NoobGuideScanBinding(ConstraintLayout root, Barrier barrier, LinearLayout layout, ScanDisplayBinding constraintLayoutDisplay, ScanLayoutBinding constraintLayoutScan, LinearLayout contentLayout, RecyclerView recyclerView, TextView titleText, TextView skipButton) {
        this.root = root;
        this.barrier = barrier;
        this.layout = layout;
        this.constraintLayoutDisplay = constraintLayoutDisplay;
        this.constraintLayoutScan = constraintLayoutScan;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.skipButton = skipButton;
        // Found by id w5 under root rather than passed in, so a layout without that id leaves
        // resultText null.
        this.resultText = root.findViewById(R.id.w5);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
