/*
 * Holds the short-video clean result screen's views: the count, the select-all row and its mark,
 * the video list, the tip and the clean button. Each is found by id, and whatever owns the binding
 * fills them, since bindViews is empty and no variable is bound.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrivo.smart.alban.R;

/**
 * Binding of the TikTok result screen (fragment_tit_tok_display): count, select-all, the video
 * grid, the tip and the clean button.
 */
public class TikTokCleanDisplayBinding extends PlainBinding {
    public final TextView tvCount;
    public final View llSelectAll;
    public final ImageView ivSelected;
    public final RecyclerView rvVideos;
    public final TextView tvTip;
    public final TextView tvClean;

    public TikTokCleanDisplayBinding(View root, Object component) {
        super(root, component);
        tvCount = root.findViewById(R.id.tiktok_tv_count);
        llSelectAll = root.findViewById(R.id.tiktok_ll_select_all);
        ivSelected = root.findViewById(R.id.tiktok_iv_selected);
        rvVideos = root.findViewById(R.id.tiktok_rv_videos);
        tvTip = root.findViewById(R.id.tiktok_tv_tip);
        tvClean = root.findViewById(R.id.tiktok_tv_clean);
    }

    public static TikTokCleanDisplayBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container. Returns the FragmentTitTokDisplayBinding subclass with no component.
        return new FragmentTitTokDisplayBinding(inflater.inflate(R.layout.c5, null, false), null);
    }

    @Override
    protected void bindViews() {
    }
}
