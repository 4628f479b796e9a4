/*
 * Holds one photo cell of a similar group. The picture, the best badge and the check mark are
 * found by id once and set directly by the adapter, since bindViews does nothing.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.welrivo.smart.alban.R;

/**
 * One photo of a similar group: the picture, the best badge and the check mark.
 */
public class SimilarPhotoItemBinding extends PlainBinding {
    public final ImageView ivImg;
    public final TextView tvBest;
    public final ImageView ivCheck;

    public SimilarPhotoItemBinding(View root, Object component) {
        super(root, component);
        ivImg = root.findViewById(R.id.sp_photo_image);
        tvBest = root.findViewById(R.id.sp_photo_best);
        // The check mark is found through the id ju, not one with the sp_photo prefix its siblings
        // use.
        ivCheck = root.findViewById(R.id.ju);
    }

    public static SimilarPhotoItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SimilarPhotoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns the AdapterSimilarPhotoChildItemBinding subclass built on the inflated cell,
        // with a null component.
        return new layoutbinding.AdapterSimilarPhotoChildItemBinding(inflater.inflate(R.layout.ak, parent, attachToParent), null);
    }

    @Override
    protected void bindViews() {
    }
}
