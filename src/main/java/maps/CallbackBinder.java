package maps;

import android.os.Binder;

import com.google.android.gms.maps.GoogleMap;

/** The binder a snapshot callback travels in to the map's delegate. */
public final class CallbackBinder extends Binder {
    public final GoogleMap.SnapshotReadyCallback callback;

    public CallbackBinder(GoogleMap.SnapshotReadyCallback callback) {
        this.callback = callback;
    }
}
