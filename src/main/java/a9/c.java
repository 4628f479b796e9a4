package a9;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

/**
 * The context a toast's view gets on API 25, so a toast shown after its window token died is
 * dropped instead of crashing.
 */
public final class c extends ContextWrapper {
    public final Toast toast;

    public c(Context base, Toast toast) {
        super(base);
        this.toast = toast;
    }
}
