/*
 * Holds the head of the duplicate preview. Size, count and the select button are found by id and
 * written by the caller, because bindViews is empty and no variable is bound.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.welrivo.smart.alban.R;

/**
 * Head of the duplicate preview: total size, copy count and the select button.
 */
public class SimilarGroupBinding extends PlainBinding {
    public final TextView sizeText;
    public final TextView countText;
    public final TextView actionButton;

    public SimilarGroupBinding(View root, Object component) {
        super(root, component);
        sizeText = root.findViewById(R.id.fm_group_size);
        countText = root.findViewById(R.id.fm_group_count);
        actionButton = root.findViewById(R.id.fm_group_action);
    }

    public static SimilarGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SimilarGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Both inflate overloads end here and return the ItemDuplicateTopLayoutBinding subclass
        // over the inflated head, with no component.
        return new layoutbinding.ItemDuplicateTopLayoutBinding(inflater.inflate(R.layout.ch, parent, attachToParent), null);
    }

    @Override
    protected void bindViews() {
    }
}
