package app.graphics;

import android.graphics.PointF;

/** Shared drawing defaults: the origin point. */
public final class PaintDefaults {
    public static final PointF DEFAULT_POINT = new PointF();

    private PaintDefaults() {
    }
}
