package androidx.core.view.inputmethod;

import android.content.Context;

import com.zenralix.mpsp.nano.PreferenceProto.PreferenceStorage;

import prefs.PreferenceFactory;

/**
 * The app's merged helper, by kind. Kind 22: the policy parser, which reads a downloaded policy
 * (a PreferenceStorage) and makes it the app's preference storage.
 */
public final class a_2 implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final Context context;
    public final int kind;
    /** The object a listener kind acts on (kind 23: the TikTok video adapter). */
    public Object owner;

    public a_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public a_2(Object owner, int kind) {
        this((Context) null, kind);
        this.owner = owner;
    }

    /** Kind 23: a tap on a TikTok video flips its check and refreshes the clean button (owner: the adapter). */
    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, android.view.View view, int position) {
        switch (kind) {
            case 23: {
                model.CleanItem item = (model.CleanItem) adapter.getItem(position);
                item.checked = !item.checked;
                adapter.notifyItemChanged(position);
                // TikTokCleanAdapter.updateBottomState, looked up by name so this helper builds without the cleaner.
                try {
                    owner.getClass().getMethod("updateBottomState").invoke(owner);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                break;
            }
            case 25: {
                // Kind 25: a tap on a recall content selects it (owner: the recall test screen's
                // RecallAdapter, looked up by name so this helper builds without it).
                try {
                    owner.getClass().getField("selectedItem").set(owner, adapter.getItem(position));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                adapter.notifyDataSetChanged();
                break;
            }
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }

    /** Applies the policy bytes; false when they are not a valid storage. */
    public boolean a(byte[] data) {
        switch (kind) {
            case 22:
                try {
                    PreferenceFactory.get(context).updateStorage(PreferenceStorage.parseFrom(data));
                    return true;
                } catch (java.io.IOException e) {
                    return false;
                }
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
