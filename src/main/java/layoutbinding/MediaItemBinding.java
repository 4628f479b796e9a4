/*
 * Gives file lists a row whose icon, name, detail text and check mark are found once by id and
 * then set by the adapter. bindViews is empty, so executing pending bindings leaves them as the
 * caller set them.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.welrivo.smart.alban.R;

/**
 * One row of the audio/document/large/download/APK list: icon, name, details and check mark.
 */
public class MediaItemBinding extends PlainBinding {
    public final ImageView ivIcon;
    public final TextView nameText;
    public final TextView infoText;
    public final ImageView checkIcon;

    public MediaItemBinding(View root, Object component) {
        super(root, component);
        ivIcon = root.findViewById(R.id.fm_media_icon);
        nameText = root.findViewById(R.id.fm_media_name);
        infoText = root.findViewById(R.id.fm_media_info);
        checkIcon = root.findViewById(R.id.fm_media_check);
    }

    public static MediaItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Both inflate overloads end here and return the ItemFmOtherFileBinding subclass, with no
        // data-binding component.
        return new layoutbinding.ItemFmOtherFileBinding(inflater.inflate(R.layout.ck, parent, attachToParent), null);
    }

    @Override
    protected void bindViews() {
    }
}
