/*
 * Acts as the client side of a binder interface. getInstallReferrer writes a Bundle into a Parcel,
 * sends it as transaction code 1 over the wrapped IBinder, and reads the reply back into a Bundle,
 * or null. Both parcels come from Parcel.obtain and are recycled on every path, whether the call
 * succeeds or fails.
 */
package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.parcel.ParcelCodecs;

public final class InstallReferrerProxy implements IInterface, InstallReferrerInterface {
    public final IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public InstallReferrerProxy(IBinder binder) {
        this.binder = binder;
    }

    public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        // The remote side checks this interface token before handling the transaction.
        data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        // Reading the field makes sure ParcelCodecs is initialized.
        int codecsMarker = ParcelCodecs.marker;
        // Writes 1 before the Bundle as a presence flag, the same convention used to read the
        // reply below, where 0 means no Bundle. A null bundle would fail on writeToParcel.
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        Parcel reply = Parcel.obtain();

        try {
            this.binder.transact(1, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            // The reply is recycled here only when the call fails; on success it is still needed
            // for reading and is recycled after the Bundle is built.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }

        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        // A leading 0 in the reply yields null, and any other value makes Bundle.CREATOR read the
        // Bundle that follows.
        Bundle result = reply.readInt() == 0 ? null : creator.createFromParcel(reply);
        reply.recycle();
        return result;
    }
}
