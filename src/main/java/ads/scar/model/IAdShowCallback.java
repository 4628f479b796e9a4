package ads.scar.model;

import android.app.Activity;

/**
 * A loaded SCAR full-screen ad that can be shown.
 */
public interface IAdShowCallback {
    void show2(Activity activity);
}
