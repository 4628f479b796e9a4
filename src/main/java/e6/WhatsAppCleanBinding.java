/*
 * Holds the views of the WhatsApp result screen in fields that the constructor sets once from its
 * thirteen arguments. Unlike the other bindings here, the root is private, and getRoot returns it
 * typed as ConstraintLayout, so callers get the layout without a cast.
 */
package e6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the WhatsApp result screen (layout c6): the cache and file group rows, the list
 * of the selected group and the clean button.
 */
public final class WhatsAppCleanBinding implements ViewBinding {
    /**
     * Private, so it can be reached only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final ImageView ivCheckCache;
    public final ImageView ivCheckFile;
    public final LinearLayout llCache;
    public final LinearLayout llFile;
    public final RecyclerView rvList;
    public final View divider;
    public final TextView tvClean;
    public final TextView tvCacheTitle;
    public final TextView tvFileTitle;
    public final TextView tvTip;
    public final TextView tvListTitle;
    public final View footer;

    /**
     * Stores each argument in order with no null check. The check icons and the group rows come as
     * pairs, cache first and then file.
     */
    public WhatsAppCleanBinding(ConstraintLayout rootView, ImageView ivCheckCache, ImageView ivCheckFile,
            LinearLayout llCache, LinearLayout llFile, RecyclerView rvList, View divider, TextView tvClean,
            TextView tvCacheTitle, TextView tvFileTitle, TextView tvTip, TextView tvListTitle, View footer) {
        this.rootView = rootView;
        this.ivCheckCache = ivCheckCache;
        this.ivCheckFile = ivCheckFile;
        this.llCache = llCache;
        this.llFile = llFile;
        this.rvList = rvList;
        this.divider = divider;
        this.tvClean = tvClean;
        this.tvCacheTitle = tvCacheTitle;
        this.tvFileTitle = tvFileTitle;
        this.tvTip = tvTip;
        this.tvListTitle = tvListTitle;
        this.footer = footer;
    }

    /**
     * A covariant override: ViewBinding declares a View return, and narrowing it to
     * ConstraintLayout is allowed because ConstraintLayout is a View subclass.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
