package coil.request;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.List;

import coil.transform.Transformation;

/**
 * The app's image request builder (merged helper over Coil's ImageRequest.Builder): c the data,
 * D/E the placeholder resource or drawable, F/G the error resource or drawable, m the
 * transformations; b sets the target view and a builds the request.
 */
public final class h_2 {
    public final Context context;
    public Object c;
    public int D;
    public Drawable E;
    public int F;
    public Drawable G;
    public List<?> m;
    private ImageView target;

    public h_2(Context context) {
        this.context = context;
    }

    public void b(ImageView view) {
        this.target = view;
    }

    @SuppressWarnings("unchecked")
    public ImageRequest a() {
        ImageRequest.Builder builder = new ImageRequest.Builder(context).data(c);
        if (target != null) {
            builder.target(target);
        }
        if (E != null) {
            builder.placeholder(E);
        } else if (D != 0) {
            builder.placeholder(D);
        }
        if (G != null) {
            builder.error(G);
        } else if (F != 0) {
            builder.error(F);
        }
        if (m != null) {
            builder.transformations((List<? extends Transformation>) m);
        }
        return builder.build();
    }
}
