/*
 * Holds the five views of the similar photos page, each looked up by id once in the constructor
 * from the root view. The static inflate methods inflate layout ae and wrap the result in this
 * same class with a null component. It keeps no bound state, so bindViews has nothing to apply and
 * the views are set directly through the fields.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.welrivo.smart.alban.R;

/**
 * The similar photos page: close, select all, the total, the groups and delete.
 */
public class ActivitySimilarPhotoBinding extends PlainBinding {
    public final ImageView closeButton;
    public final TextView selectButton;
    public final TextView sizeText;
    public final RecyclerView recyclerView;
    public final TextView deleteButton;

    public ActivitySimilarPhotoBinding(View root, Object component) {
        super(root, component);
        // findViewById yields null for an id the inflated root does not contain, so any of these
        // fields is null if the layout lacks its id.
        closeButton = root.findViewById(R.id.sp_close);
        selectButton = root.findViewById(R.id.sp_select);
        sizeText = root.findViewById(R.id.sp_size);
        recyclerView = root.findViewById(R.id.sp_groups);
        deleteButton = root.findViewById(R.id.sp_delete);
    }

    public static ActivitySimilarPhotoBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller places the returned view
        // itself.
        return inflate(inflater, null, false);
    }

    public static ActivitySimilarPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ActivitySimilarPhotoBinding(inflater.inflate(R.layout.ae, parent, attachToParent), null);
    }

    @Override
    protected void bindViews() {
    }
}
