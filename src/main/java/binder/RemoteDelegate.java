package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;

import maps.CallbackBinder;

/**
 * Play services' remote map delegate as the app uses it: the one call it makes, transaction 38
 * (snapshot: a callback binder, then an unused bitmap slot), goes to the public GoogleMap.snapshot.
 */
public final class RemoteDelegate {
    private final GoogleMap map;

    public RemoteDelegate(GoogleMap map) {
        this.map = map;
    }

    public Parcel newParcel() {
        return Parcel.obtain();
    }

    public void transact(Parcel parcel, int code) throws RemoteException {
        try {
            if (code != 38) {
                throw new RemoteException("Unknown map transaction " + code);
            }
            parcel.setDataPosition(0);
            IBinder callback = parcel.readStrongBinder();
            map.snapshot(((CallbackBinder) callback).callback);
        } finally {
            parcel.recycle();
        }
    }
}
