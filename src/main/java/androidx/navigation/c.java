package androidx.navigation;

import android.view.View;

import com.welrivo.smart.alban.function.clean.garbage.GarbageAdapter;

/**
 * The app's merged row click listener: a junk item row reports its bind-time position and the
 * group the adapter shows to the adapter's callback.
 */
public final class c implements View.OnClickListener {
    public final GarbageAdapter adapter;
    public final int position;

    public c(GarbageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.callback != null) {
            adapter.callback.invoke(position, adapter.selectedIndex);
        }
    }
}
