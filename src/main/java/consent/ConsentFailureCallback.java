/*
 * Handles a failed UMP consent info update by passing false to the state holder.
 */
package consent;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.welrivo.smart.alban.function.main.MineStateHolder;

/**
 * A failed consent info update hides the privacy options entry.
 */
public final class ConsentFailureCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final MineStateHolder stateHolder;

    public ConsentFailureCallback(MineStateHolder stateHolder) {
        this.stateHolder = stateHolder;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        // The FormError is not read, so every failure gives the same result.
        stateHolder.updateState(false);
    }
}
