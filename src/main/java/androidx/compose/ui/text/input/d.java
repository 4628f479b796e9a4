package androidx.compose.ui.text.input;

import android.content.Intent;
import android.util.Log;

/**
 * The app's clean-service start callback (merged helper): a failed start is logged.
 */
public final class d {
    public void onStartFailed(Intent intent, Exception error) {
        Log.w("CleanServiceStarter", "could not start " + intent.getComponent(), error);
    }
}
