/*
 * Wraps one page of the file preview. The constructor finds the image and name views by id, and
 * callers write to them directly, because bindViews is empty and no variable is ever bound.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.welrivo.smart.alban.R;

/**
 * One page of the file preview: the picture (or file icon) and the name.
 */
public class ItemFmFilePreviewBinding extends PlainBinding {
    public final ImageView imageView;
    public final TextView nameText;

    public ItemFmFilePreviewBinding(View root, Object component) {
        super(root, component);
        imageView = root.findViewById(R.id.fm_page_image);
        nameText = root.findViewById(R.id.fm_page_name);
    }

    public static ItemFmFilePreviewBinding inflate(LayoutInflater inflater) {
        // Passes no parent and no attaching, so the page's root layout params are not resolved
        // against any container and the caller decides where the view goes.
        return inflate(inflater, null, false);
    }

    public static ItemFmFilePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemFmFilePreviewBinding(inflater.inflate(R.layout.ci, parent, attachToParent), null);
    }

    @Override
    protected void bindViews() {
    }
}
