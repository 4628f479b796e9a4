package app.referrer;

import android.os.Bundle;
import android.os.RemoteException;

/** The Play install referrer service's binder interface: one call, getInstallReferrer. */
public interface InstallReferrerInterface {
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;
}
