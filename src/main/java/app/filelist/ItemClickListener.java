/*
 * Routes a row click from one of the list binders to that binder's ResultCallback, passing the
 * position and item captured when the row was bound. The type code decides how owner and item are
 * cast and whether the click is throttled. Codes 0 and 2 consult the shared ClickThrottle first,
 * while code 1 and every other code report directly.
 */
package app.filelist;

import android.view.View;

import com.drakeet.multitype.ItemViewBinder;
import com.welrivo.smart.alban.function.files.core.models.DuplicateFile;
import com.welrivo.smart.alban.function.files.core.models.SelectItem;
import com.welrivo.smart.alban.function.files.core.utils.ClickThrottle;
import com.welrivo.smart.alban.function.files.ui.ResultCallback;

import util.log.DebugLog;
import utils.ActivityUtils;

import java.io.Serializable;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Must match the class of owner: 0 for DuplicateItemAdapter, 1 for SimilarGroupAdapter, 2 for
     * MediaItemAdapter, and anything else for FileItemAdapter. A mismatch fails with a
     * ClassCastException in onClick.
     */
    public final int type;
    public final ItemViewBinder owner;
    /**
     * Typed as Serializable so one listener class can carry either a DuplicateFile or a
     * SelectItem; each case casts it back.
     */
    public final Serializable item;
    public final int position;

    public ItemClickListener(ItemViewBinder owner, Serializable item, int position, int type) {
        this.type = type;
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        int position = this.position;
        Serializable item = this.item;
        switch (type) {
            case 0:
                DuplicateItemAdapter duplicateAdapter = (DuplicateItemAdapter) owner;
                DuplicateFile item1 = (DuplicateFile) item;
                ClickThrottle throttle = ActivityUtils.getClickThrottle();
                // When check returns true the click is dropped; only a false result lets it reach
                // the listener.
                if (!throttle.check(it)) {
                    ResultCallback callback = duplicateAdapter.listener;
                    // Cases 0 and 1 skip the call when the listener is null, while case 2 and the
                    // default branch call it directly.
                    if (callback != null) {
                        callback.onIndexedResult(position, item1);
                    }
                }

                break;
            case 1:
                SimilarGroupAdapter groupAdapter = (SimilarGroupAdapter) owner;
                DuplicateFile item2 = (DuplicateFile) item;
                ResultCallback groupCallback = groupAdapter.listener;
                if (groupCallback != null) {
                    groupCallback.onIndexedResult(position, item2);
                }

                break;
            case 2:
                MediaItemAdapter mediaAdapter = (MediaItemAdapter) owner;
                SelectItem item3 = (SelectItem) item;
                ClickThrottle mediaThrottle = ActivityUtils.getClickThrottle();
                if (!mediaThrottle.check(it)) {
                    mediaAdapter.listener.onIndexedResult(position, item3);
                }

                break;
            default:
                FileItemAdapter fileAdapter = (FileItemAdapter) owner;
                SelectItem item4 = (SelectItem) item;
                fileAdapter.listener.onIndexedResult(position, item4);
                DebugLog.log();
        }

    }
}
