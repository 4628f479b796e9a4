package coil.request;

import android.graphics.drawable.Drawable;

/** A successful image result (merged helper over Coil's SuccessResult): a is the drawable. */
public final class r_2 {
    public final Drawable a;

    public r_2(Drawable a) {
        this.a = a;
    }
}
