package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short message.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    /** duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public static void show(Context context, int duration, String text) {
        Toast.makeText(context, text, duration).show();
    }
}
