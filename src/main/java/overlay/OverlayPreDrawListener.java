package overlay;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs its task once, just before the view is first drawn, and then stops listening.
 */
public final class OverlayPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final View view;
    private final Runnable onPreDraw;

    public OverlayPreDrawListener(View view, Runnable onPreDraw) {
        this.view = view;
        this.onPreDraw = onPreDraw;
    }

    @Override
    public boolean onPreDraw() {
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        onPreDraw.run();
        return true;
    }
}
