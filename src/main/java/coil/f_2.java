package coil;

import android.content.Context;

/** The app's image loader builder (merged helper over Coil's ImageLoader.Builder); a() builds it. */
public final class f_2 {
    public final Context context;
    /** The components, or null for Coil's defaults. */
    public c c;

    public f_2(Context context) {
        this.context = context;
    }

    public i_2 a() {
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        if (c != null) {
            builder.components(c.a());
        }
        return new i_2(builder.build());
    }
}
