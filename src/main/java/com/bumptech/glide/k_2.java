package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

/**
 * The app's image request (merged helper over Glide's RequestBuilder): the model is set by j (a
 * drawable resource) or y (a file), and w loads it into a view.
 */
public final class k_2 {
    public final Glide glide;
    public final m_2 requestManager;
    public final Class<?> resourceClass;
    public final Context context;
    private Object model;

    public k_2(Glide glide, m_2 requestManager, Class<?> resourceClass, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.resourceClass = resourceClass;
        this.context = context;
    }

    public k_2 j(int resId) {
        this.model = resId;
        return this;
    }

    public k_2 y(File file) {
        this.model = file;
        return this;
    }

    /** Loads the model into view. */
    public void w(ImageView view) {
        requestManager.manager.load(model).into(view);
    }
}
