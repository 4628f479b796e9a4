package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The app's request manager for one screen (merged helper over Glide's RequestManager): a is the
 * Glide instance, b_3 the screen's context, c the listeners of the screen's lifecycle.
 */
public final class m_2 {
    public final Glide a;
    public final Context b_3;
    public final Listeners c = new Listeners();
    public final RequestManager manager;

    public m_2(Glide glide, Context context) {
        this.a = glide;
        this.b_3 = context;
        this.manager = Glide.with(context);
    }

    /** A request that loads the drawable resource. */
    public k_2 j(int resId) {
        return new k_2(a, this, Drawable.class, b_3).j(resId);
    }

    /** The request managers following a screen's lifecycle. */
    public static final class Listeners {
        public final Set<m_2> managers = Collections.synchronizedSet(new LinkedHashSet<>());

        /** Adds the manager to the lifecycle's listeners. */
        public void h(m_2 manager) {
            managers.add(manager);
        }
    }
}
