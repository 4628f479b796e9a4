/*
 * Wraps an ad view that already exists in a fragment so it can appear in a fragment container.
 */
package y5;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * A fragment that shows a given ad view (banner and native ads loaded "in a fragment").
 */
public final class ViewFragment extends Fragment {
    private View adView;

    /**
     * The view is kept only in this field, not in the fragment's arguments. An instance made any
     * other way shows an empty FrameLayout.
     */
    public static ViewFragment create(View view) {
        ViewFragment fragment = new ViewFragment();
        fragment.adView = view;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (adView == null) {
            return new FrameLayout(inflater.getContext());
        }
        // A view can have only one parent. Taking it out of its old container lets the same view
        // be returned each time this fragment's view is created again.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        return adView;
    }
}
