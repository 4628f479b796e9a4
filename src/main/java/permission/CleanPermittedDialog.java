package permission;

import android.content.Context;
import android.widget.Toast;

import com.welrivo.smart.alban.R;

/**
 * Told when the clean screen closes because file access was not granted: a short notice that the
 * clean needs it (a toast, so it outlives the closing screen).
 */
public final class CleanPermittedDialog {
    private CleanPermittedDialog() {
    }

    public static void show(Context context) {
        Toast.makeText(context, R.string.junk_permission_needed, Toast.LENGTH_LONG).show();
    }
}
