/*
 * Holds the rate-us screen's views, looked up once from the inflated mainui_rate_us tree. Code can
 * create it through inflate or from a root it already has.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.welrivo.smart.alban.R;

/**
 * View binding of the rate-us screen (mainui_rate_us): the star bar, the review input with its
 * hint line, and the submit button.
 */
public final class RateUsBinding implements ViewBinding {
    public final LinearLayout root;
    public final RatingBar ratingBar;
    public final EditText etInput;
    public final TextView tvCommentBelow;
    public final TextView tvSubmit;

    public RateUsBinding(LinearLayout root) {
        this.root = root;
        // Each view is found once here. If the layout has no view with that id, the field stays
        // null.
        ratingBar = root.findViewById(R.id.rating_bar);
        etInput = root.findViewById(R.id.et_input);
        tvCommentBelow = root.findViewById(R.id.tv_comment_below);
        tvSubmit = root.findViewById(R.id.tv_submit);
    }

    public static RateUsBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and without attaching, so the caller places the
        // returned root itself. The cast expects the layout's root to be a LinearLayout.
        return new RateUsBinding((LinearLayout) inflater.inflate(R.layout.mainui_rate_us, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
