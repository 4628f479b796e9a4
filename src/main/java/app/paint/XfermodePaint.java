/*
 * A Paint that carries a PorterDuffXfermode of the given mode from construction, clamps every
 * alpha to the range 0 to 255, and ignores text locales.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import app.graphics.PaintDefaults;

public final class XfermodePaint extends Paint {
    public XfermodePaint(PorterDuff.Mode mode) {
        this.setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public final void setAlpha(int alpha) {
        if (Build.VERSION.SDK_INT < 30) {
            // For example, alpha 300 clamps to 255, so a color of 0x80112233 becomes 0xFF112233. A
            // negative alpha clamps to 0 and clears only the top byte.
            int color = this.getColor();
            PointF defaultPoint = PaintDefaults.DEFAULT_POINT;
            // Below API 30 the alpha is written straight into the color's top byte.
            this.setColor(Math.max(0, Math.min(255, alpha)) << 24 | color & 16777215);
        } else {
            PointF defaultPoint = PaintDefaults.DEFAULT_POINT;
            // From API 30 on, the clamped value goes to Paint's own setAlpha.
            super.setAlpha(Math.max(0, Math.min(255, alpha)));
        }
    }

    // Text locales are ignored on purpose.
    @Override
    public final void setTextLocales(LocaleList locales) {
    }

    public XfermodePaint(PorterDuff.Mode mode, int i) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so this constructor also enables anti-aliasing.
        super(1);
        this.setXfermode(new PorterDuffXfermode(mode));
    }
}
