/*
 * Adds a fixed left gap before every item but the first, so items are separated without a leading
 * margin.
 */
package com.welrivo.smart.alban.function.similarphoto.adapter;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.e0_2;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int i;
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Example: three items get left offsets 0, spacing, spacing; a view with no adapter
        // position is not 0 and so also gets the gap.
        if (recyclerView.getChildAdapterPosition(view) == 0) {
            i = 1;
        } else {
            i = 0;
        }
        if (i != 0) {
            rect.set(0, 0, 0, 0);
        } else {
            rect.set(this.spacing, 0, 0, 0);
        }
    }

    public SpacingItemDecoration(Context context) {
        // Computed once from the value 8 and the context.
        this.spacing = (int) e0_2.m(8, context);
    }
}
