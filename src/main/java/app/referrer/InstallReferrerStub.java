/*
 * Provides an abstract Binder base for the install referrer interface, with a static
 * transactionCode set to 0 in its static block.
 */
package app.referrer;

import android.os.Binder;
import android.os.IInterface;

public abstract class InstallReferrerStub extends Binder implements IInterface, InstallReferrerInterface {
    public static final int transactionCode;

    static {
        transactionCode = 0;
    }
}
