package display;

import android.content.res.Resources;

/** The screen's density: pixels per dp. */
public final class DisplayScale {
    private DisplayScale() {
    }

    public static float dpScale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
