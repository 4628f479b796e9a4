package a9;

import android.content.Context;
import android.widget.Toast;

/**
 * A toast shown through the app's safe wrapper: a failing show is dropped.
 */
public final class d {
    public final Context context;
    public final Toast toast;

    public d(Context context, Toast toast) {
        this.context = context;
        this.toast = toast;
    }

    public void show() {
        try {
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
