package mapview;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.maps.model.Marker;

/** A map view's controller: marker events are published on markerEvents. */
public final class MapViewController {
    public final MutableLiveData<Marker> markerEvents = new MutableLiveData<>();
}
