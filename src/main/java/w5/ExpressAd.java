package w5;

import android.view.View;

import androidx.fragment.app.Fragment;

import ads.AdRecord;

/**
 * An ad shown inside the page: as a view, or (when loaded for a fragment) as a fragment.
 */
public interface ExpressAd extends AdRecord {
    View getView();

    Fragment getFragment();

    /** True for a stand-in that holds no ad. */
    default boolean isEmpty() {
        return false;
    }

    /** The ad itself, or null when this holds none. */
    default ExpressAd loadedAd() {
        return isEmpty() ? null : this;
    }
}
