package androidx.compose.ui.graphics.layer;

import android.os.Handler;
import android.os.Message;

import com.ralrobex.garbagescanner.GarbageScannerManager;
import com.ralrobex.garbagescanner.ScanMessages;

/**
 * The app's merged main-looper Handler.Callback; kind picks the owner: 1 = the garbage scanner
 * manager (scan messages 1068/1086/1088 to the junk-clean screen), 2 = RecallNotifier.
 */
public final class c implements Handler.Callback {
    public final int kind;
    public final Object owner;

    public c(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (kind) {
            case 1:
                return ScanMessages.handle((GarbageScannerManager) owner, message);
            default:
                return false;
        }
    }
}
