/*
 * Binds the single-photo view of the similar photos detail: seven views are found by id in the
 * constructor, and the pick button's image follows the checked flag. setChecked stores the flag
 * and calls markDirty; bindViews is the only place the flag reaches the pick button, and the other
 * texts are not set by this class.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.welrivo.smart.alban.R;

/**
 * One similar photo: back, page number, the picture, pick, the picked size and delete.
 */
public class DetailActivityBinding extends PlainBinding {
    public final ImageView backButton;
    public final TextView pageIndexText;
    public final ImageView imageView;
    public final ImageView rightBottomButton;
    public final TextView selectedText;
    public final TextView selectSizeText;
    public final TextView ensureButton;
    /**
     * Writing this public field directly skips markDirty; setChecked both stores it and marks the
     * binding.
     */
    public boolean checked;

    public DetailActivityBinding(View root, Object component) {
        super(root, component);
        backButton = root.findViewById(R.id.sp_detail_back);
        pageIndexText = root.findViewById(R.id.sp_detail_page);
        imageView = root.findViewById(R.id.sp_detail_image);
        rightBottomButton = root.findViewById(R.id.sp_detail_pick);
        selectedText = root.findViewById(R.id.sp_detail_selected);
        selectSizeText = root.findViewById(R.id.sp_detail_size);
        ensureButton = root.findViewById(R.id.sp_detail_delete);
    }

    public static DetailActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Builds an ActivitySimilarPhotoDetailBinding over layout af with a null component, so the
        // runtime type is that subclass.
        return new layoutbinding.ActivitySimilarPhotoDetailBinding(inflater.inflate(R.layout.af, parent, attachToParent), null);
    }

    public void setChecked(boolean value) {
        this.checked = value;
        markDirty();
    }

    @Override
    protected void bindViews() {
        // The pick button shows l6 when checked and l9 otherwise; the page, selected and size
        // texts are not touched here.
        rightBottomButton.setImageResource(checked ? R.drawable.l6 : R.drawable.l9);
    }
}
