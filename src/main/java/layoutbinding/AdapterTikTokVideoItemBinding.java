package layoutbinding;

import android.view.View;
import android.widget.ImageView;

import com.welrivo.smart.alban.R;

/**
 * Binding of one TikTok video cell (adapter_tik_tok_video_item): thumbnail and check mark.
 */
public class AdapterTikTokVideoItemBinding extends PlainBinding {
    public final ImageView ivThumb;
    public final View ivCheck;

    public AdapterTikTokVideoItemBinding(View root, Object component) {
        super(root, component);
        ivThumb = root.findViewById(R.id.jz);
        ivCheck = root.findViewById(R.id.jw);
    }

    @Override
    protected void bindViews() {
    }
}
